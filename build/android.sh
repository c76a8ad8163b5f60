#!/usr/bin/env bash
# The Android half of the build, run by Maven in generate-sources (see pom.xml):
# 1. The AARs are unpacked under target/aar; Jetifier first rewrites those built against
#    android.support (SmartRefreshLayout, and the AMap 2D map jar).
# 2. The AARs' resources get the three rewrites that Debian's aapt v1 needs (shared/BUILD-NOTES.md).
# 3. aapt compiles src/main/res with the AARs' res into R.java (the app's and every library's) and
#    target/tryq.ap_, the resource apk that Robolectric reads; javac compiles the R classes.
# 4. The classes of every AAR go into target/android-classes, beside R; the pom adds that folder to the
#    compile and test class paths.
# Arguments: the target directory, the class path holding Jetifier, the local Maven repository.
set -euo pipefail
T=$1 JETIFIER_CP=$2 REPO=$3
cd "$(dirname "$0")/.."
mkdir -p "$T/android-classes" "$T/generated-sources/r"

# 1. Unpack, with Jetifier where needed
if [ ! -f "$T/aar/done" ]; then
  rm -rf "$T/aar" "$T/jetified"; mkdir -p "$T/aar" "$T/jetified"
  java -cp "$JETIFIER_CP" build/Jetify.java \
    $(for f in "$T"/aar-files/refresh-*.aar; do echo "$f" "$T/jetified/$(basename "$f")"; done) \
    "$REPO/com/amap/api/map2d/6.0.0/map2d-6.0.0.jar" "$T/jetified/map2d-6.0.0.jar"
  for f in "$T"/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    [ -f "$T/jetified/$name.aar" ] && f="$T/jetified/$name.aar"
    unzip -qo "$f" -d "$T/aar/$name"
  done
  touch "$T/aar/done"
fi

# 2. What aapt v1 can't read in the AARs' res
for d in "$T"/aar/*/res; do
  find "$d" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/(<attr) format="[^"]*" (name="android:)/\1 \2/g' {} +
  find "$d" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
done

# 3. aapt, when a resource or the manifest changed, then javac for the R classes
stamp="$T/generated-sources/r/stamp"
if [ ! -f "$stamp" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer "$stamp" 2>/dev/null | head -1)" ]; then
  res=() packages=com.netease.nim.uikit
  for d in "$T"/aar/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
  done
  # javac inlines R's constants and recompiles only changed sources, so new ids mean a clean compile
  rm -rf "$T/generated-sources/r" "$T/classes" "$T/test-classes"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    $([ -d src/main/assets ] && echo -A src/main/assets) --auto-add-overlay --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/tryq.ap_"
  find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
  javac -J-Xmx2g -Xlint:none -nowarn -encoding UTF-8 -source 8 -target 8 -d "$T/android-classes" @"$T/r-sources.txt"
  touch "$stamp"
fi

# 4. The AARs' classes
if [ ! -f "$T/android-classes/.aar-classes" ]; then
  for d in "$T"/aar/*/; do
    for jar in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/android-classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
    done
  done
  unzip -qo "$T/jetified/map2d-6.0.0.jar" -d "$T/android-classes" -x 'META-INF/*'
  touch "$T/android-classes/.aar-classes"
fi

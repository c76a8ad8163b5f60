// Stand-in for Umeng share's UMWeb: a web page to share, with its title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    private String mTitle;
    private String mDescription;

    public UMWeb(String url) {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
    }
}

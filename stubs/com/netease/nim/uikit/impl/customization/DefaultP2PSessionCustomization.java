// Stand-in for the NetEase IM UI kit's DefaultP2PSessionCustomization: extras of a chat screen. The app's own input
// bar replaces them, so it holds nothing.
package com.netease.nim.uikit.impl.customization;

import java.io.Serializable;

public class DefaultP2PSessionCustomization implements Serializable {
}

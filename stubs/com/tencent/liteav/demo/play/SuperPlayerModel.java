// Stand-in for the Tencent player's SuperPlayerModel (video player, not served here): what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String videoURL;
    public String title;
}

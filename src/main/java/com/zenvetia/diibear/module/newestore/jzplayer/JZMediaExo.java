/*
 * Passes the player view straight to JZMediaSystem and adds no behaviour, so playback runs
 * entirely on that engine.
 */
package com.zenvetia.diibear.module.newestore.jzplayer;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * Stand-in for the ExoPlayer-backed JiaoZi media interface (ExoPlayer is not served here):
 * plays through JiaoZi's own MediaPlayer engine.
 */
public class JZMediaExo extends JZMediaSystem {
    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}

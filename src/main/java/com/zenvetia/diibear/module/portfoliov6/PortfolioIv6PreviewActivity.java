package com.zenvetia.diibear.module.portfoliov6;

import com.zenvetia.diibear.module.portfolio.PortfolioIvPreview2Activity;

/**
 * Read-only preview of a v6 portfolio's pages. Takes the same "preview_html" SerMap (page key to
 * html or image url) as the v5 preview and shows it the same way.
 */
public class PortfolioIv6PreviewActivity extends PortfolioIvPreview2Activity {
}

// Replacement for MagicIndicator's BadgeAnchor (net.lucode.hackware, not served): the edge of the
// title text a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * The library defines more anchors.
 */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}

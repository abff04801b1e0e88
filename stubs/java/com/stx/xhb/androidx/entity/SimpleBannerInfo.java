// Stand-in for XBanner's SimpleBannerInfo (com.xhb:xbanner, not served): a banner entry that names the image it shows.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}

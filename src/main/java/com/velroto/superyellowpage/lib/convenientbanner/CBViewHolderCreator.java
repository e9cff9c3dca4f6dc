package com.velroto.superyellowpage.lib.convenientbanner;

/**
 * Makes one page holder for each page of a {@link ConvenientBanner}.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

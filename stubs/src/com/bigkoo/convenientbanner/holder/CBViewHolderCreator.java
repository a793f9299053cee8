// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): makes a new Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}

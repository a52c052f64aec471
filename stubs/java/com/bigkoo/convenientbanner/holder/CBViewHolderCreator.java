/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from this project's callers:
 * no registry serves it.
 * Makes a new Holder for each banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from this project's callers:
 * no registry serves it (see shared/gaps/deps.md, table C).
 * Makes a new Holder for each banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

/*
 * Pager adapter with one page per title, where each page is a new UserArticleListFragment created
 * by class name through FragmentFactory.
 */
package com.welberia.wedding.ui.article;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ArticlesPagerAdapter extends FragmentPagerAdapter {

  public String[] titles;

  public ArticlesPagerAdapter(@NonNull FragmentManager fm, @NonNull String[] titles) {
    super(fm);
    this.titles = titles;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    // Every position gets the same fragment class with no arguments, so the pages differ only by
    // their tab title; the class needs a public no-argument constructor for instantiate to
    // succeed.
    return new FragmentFactory().instantiate(ArticlesPagerAdapter.class.getClassLoader(),
        "com.welberia.wedding.ui.article.user.UserArticleListFragment");
  }

  @Override
  public int getCount() {
    return titles.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }

}

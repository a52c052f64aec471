/*
 * Shows a paged list of wedding works with a tag filter header, and also acts as the view for a
 * WeddingListPresenter. initData reads the filter categories from a raw JSON resource and seeds
 * selectedFilters with each category's default value. That single map is then shared by the
 * header, the five tag rows and every loadWorks call. List setup waits until the fragment is
 * visible, the presenter exists and setup has not yet run, and then runs as a Runnable posted 20
 * ms later on the RecyclerView. The presenter replaces or appends items through showWorks and
 * appendItems, and the end flag they store controls the adapter's load-more state.
 */
package com.welberia.wedding.ui.work;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.ListFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.filter.FilterTagCategory;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.search.SearchActivity;
import com.welberia.wedding.ui.work.widget.WeddingFilterHeaderLayout;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.BetterRecyclerView;
import com.welberia.wedding.widgets.FixedWidthImageView;
import com.welberia.wedding.widgets.adapter.TagFilterAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wedding list fragments
 */

public class WeddingListFragment extends ListFragment implements
    WeddingListContract.View {
  /**
   * Argument key for the work type; if the arguments or the key are missing, "wedding" is used.
   */
  public static final String WORK_TYPE_KEY = "work_type";

  @BindView(R.id.recyclerView) public RecyclerView mRecyclerView;
  @BindView(R.id.pbLoading) public ProgressBar loadingView;

  @BindView(R.id.rl_tag) public RelativeLayout rlTag;
  @BindView(R.id.rl_selecter)
  public RelativeLayout rlSelecter;
  @BindView(R.id.ll_filter) public LinearLayout llFilter;
  @BindView(R.id.tv_filter_tags) public TextView tvFilterTags;
  @BindView(R.id.list_color) public BetterRecyclerView listColors;
  @BindView(R.id.list_env) public BetterRecyclerView listEnvs;
  @BindView(R.id.list_style) public BetterRecyclerView listStyles;
  @BindView(R.id.list_source) public BetterRecyclerView listSources;
  @BindView(R.id.list_sort) public BetterRecyclerView listSorts;

  public TagFilterAdapter adapterColor;
  public TagFilterAdapter adapterEnv;
  public TagFilterAdapter adapterStyle;
  public TagFilterAdapter adapterSource;
  public TagFilterAdapter adapterSort;

  public List<FilterTagCategory> filterCategories;
  /**
   * Maps category key to selected value; the same instance goes to the header, each
   * TagFilterAdapter and each OnFilterTagClickListener, so a change made through any of them is
   * seen by all.
   */
  public Map<String, String> selectedFilters;

  public WeddingFilterHeaderLayout headerLayout;

  /**
   * Holds the last value passed to setUserVisibleHint; scheduleSetup does nothing while it is
   * false.
   */
  public boolean userVisible = false;
  /**
   * Set as the first step of the setup Runnable, so later visibility changes do not build the list
   * again.
   */
  public boolean dataReady = false;
  public boolean presenterReady = false;
  /**
   * Read only once setup is done; setUserVisibleHint consumes it by clearing it and issuing one
   * load.
   */
  public boolean pendingRefresh = false;
  /**
   * The single setup Runnable; scheduleSetup reuses it while it exists, and it sets this field
   * back to null when it finishes.
   */
  public Runnable pendingLoad;

  public String workType = "wedding";
  public WeddingListAdapter adapter;
  public LinearLayoutManager layoutManager;
  public WeddingListContract.Presenter presenter;

  /**
   * End flag from the last showWorks or appendItems call, read by hideLoading and
   * onLoadMoreFinished.
   */
  public boolean isEnd = false;

  public boolean filterVisible =false;

  @Override
  public void initData() {
    if (getArguments() != null) {
      workType = getArguments().getString(WORK_TYPE_KEY, "wedding");
    }

    InputStream is = null;
    try {
      is = getResources().openRawResource(R.raw.work_wedding_filters);
      // The whole resource is read in one call into a buffer whose size comes from available().
      int length = is.available();
      byte[] buffer = new byte[length];
      is.read(buffer);
      String json = new String(buffer, "UTF-8");
      filterCategories = new Gson().fromJson(json,
          new TypeToken<List<FilterTagCategory>>() {}.getType());
      selectedFilters = new HashMap<>();
      for (FilterTagCategory category : filterCategories) {
        // If two categories share a key, the later category's default is the one kept.
        selectedFilters.put(category.getKey(), category.getDefaultValue());
      }
    } catch (Exception e) {
      AppLog.logError(e, "read work_wedding_filters failed.");
      e.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ignored) {
        }
      }
    }

    // The presenter is created after the filters, and presenterReady is set only once it exists,
    // so scheduleSetup never runs with a null presenter.
    presenter = new WeddingListPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
    presenterReady = true;
  }

  @Override
  public void initView() {
    // If initView runs before the fragment is visible, this call does nothing, and
    // setUserVisibleHint(true) runs the setup later.
    scheduleSetup();
  }

  private WeddingFilterHeaderLayout createHeaderLayout() {
    // Header filter changes refresh the tag summary and reload with useCache true, using the map
    // the header reports back.
    return new WeddingFilterHeaderLayout(getContext(),
        filterCategories,
        selectedFilters,
        new WeddingFilterHeaderLayout.OnFilterChangeListener() {
          @Override
          public void onFilterChanged(FilterTagCategory category, String value, Map<String, String> currentFilters) {
            updateFilterTags();
            presenter.loadWorks(workType, currentFilters, true);
          }
        });
  }

  /**
   * 1、Ensure the UI is visible to user.
   * 2、Ensure the setup has not been done yet.
   * 3、Ensure the presenter is set up already.
   * <p>
   * Base on above of three points, the fragment setup operation will be delay to the right time called.
   */
  private void scheduleSetup() {
    // Example: visible but presenter not yet created does nothing; a later call with all three
    // conditions true posts the Runnable.
    if (userVisible && !dataReady && presenterReady) {
      // The Runnable is built only once, so repeated calls before it runs all post the same
      // instance.
      if (pendingLoad == null) {
        pendingLoad = new Runnable() {
          @Override
          public void run() {
            dataReady = true;
            // Skipped when the filter JSON failed to load, which leaves the five tag rows empty.
            if (filterCategories != null) setupFilterAdapters(filterCategories);
            // create layout manager
            layoutManager = new LinearLayoutManager(getContext());
            // bind layout manager to recycler view
            mRecyclerView.setLayoutManager(layoutManager);
            layoutManager.setStackFromEnd(false);
            // create adapter
            adapter = new WeddingListAdapter(null);
            // Asks the adapter to request more when the list is scrolled within 3 items of its
            // end.
            adapter.setPreLoadNumber(3);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
              @Override
              public void onLoadMoreRequested() {
                // Load-more sends the current shared filters with useCache false.
                presenter.loadWorks(workType, selectedFilters, false);
              }
            }, mRecyclerView);
            // create header
            headerLayout = createHeaderLayout();
            adapter.addHeaderView(headerLayout);

            // bind adapter to view
            mRecyclerView.setAdapter(adapter);

            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
              @Override
              public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // go to content page
                Work item = (Work) adapter.getItem(position);

                // The video source is passed only when the work has video info; otherwise null is
                // passed.
                RouterHelper.navigateToContentByType(getActivity(),
                    item.getId(),
                    item.getPostType(),
                    item.getContentType(),
                    item.getVideoInfo() != null ? item.getVideoInfo().source : null);
              }
            });

            // The view is attached before the first load so the presenter's callbacks reach this
            // fragment.
            presenter.attachView(WeddingListFragment.this);
            // trigger load data
            presenter.loadWorks(workType, selectedFilters, false);

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
              @Override
              public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter position 0 is the header; while it is fully visible the pinned tag bar
                // is hidden. Once it scrolls off (for example, the first fully visible position
                // becomes 1), the bar is shown with the filter panel collapsed.
                if (adapter.getItemCount() > 0) {
                  int positionFirst = layoutManager.findFirstCompletelyVisibleItemPosition();
                  AppLog.logObject("recyclerView onScrolled -- dy > 0 -- item count:" + positionFirst + ", headerCount:" + adapter.getHeaderLayoutCount());
                  if (positionFirst == 0) {
                    rlTag.setVisibility(View.GONE);
                  } else {
                    rlTag.setVisibility(View.VISIBLE);
                    llFilter.setVisibility(View.GONE);
                    rlSelecter.setVisibility(View.VISIBLE);
                  }
                }
              }
            });

            // Cleared when done; because dataReady is now true, scheduleSetup will not build a new
            // Runnable.
            pendingLoad = null;
          }
        };
      }
      // delay 20ms to setup
      mRecyclerView.removeCallbacks(pendingLoad);
      // Removing the Runnable first leaves only one copy queued, so calls within 20 ms of each
      // other restart the delay.
      mRecyclerView.postDelayed(pendingLoad, 20);
    }
  }

  @OnClick(R.id.ll_search)
  public void onSearchClicked(View view) {
    startActivity(SearchActivity.createIntent(getContext()));
  }

  @OnClick(R.id.rl_selecter)
  public void onSelecterClicked(View view) {
    // Scrolling is stopped first because each onScrolled event away from the top sets llFilter
    // back to GONE, which would close the panel just opened.
    mRecyclerView.stopScroll();
    setFilterVisible(true);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.userVisible = isVisibleToUser;
    if (isVisibleToUser) {
      // Before setup, becoming visible starts the setup; after setup, it runs only a pending
      // refresh, if one is waiting.
      if (!dataReady || !presenterReady) {
        // not ready :: trigger scheduleSetup()
        scheduleSetup();
      } else if (!StringUtils.isEmpty(workType) && pendingRefresh) {
        // Waiting :: trigger loadWorks if it's pending.
        pendingRefresh = false;
        presenter.loadWorks(workType, selectedFilters, false);
      }
    }
  }

  public void updateFilterTags() {
    List<String> tags = new ArrayList<>();

    // Only values that differ from their category's default become tags. Example: with only style
    // changed to "A", the text is "A"; with two changes, "A · B".
    for (FilterTagCategory category : filterCategories) {
      String value = selectedFilters.get(category.getKey());
      if (!StringUtils.equals(category.getDefaultValue(), value)) {
        tags.add(value);
      }
    }

    if (tags.size() > 0) {
      tvFilterTags.setText(TextUtils.join(" · ", tags));
    } else {
      // If no filter tags selected
      tvFilterTags.setText(R.string.filter);
    }
  }


  private void setFilterVisible(boolean visible) {
    if (visible) {
      llFilter.setVisibility(View.VISIBLE);
      filterVisible = true;
    } else {
      llFilter.setVisibility(View.GONE);
      filterVisible = false;
    }
  }

  /**
   * Hides both the pinned bar and the filter panel and resets filterVisible, unlike
   * setFilterVisible, which touches only the panel.
   */
  public void hideFilterPanel() {
    rlTag.setVisibility(View.GONE);
    llFilter.setVisibility(View.GONE);
    filterVisible = false;
  }

  // ListView -----------------------------------------------------

  @Override
  public void showLoading() {
    // Load-more is turned off while loading so the adapter cannot fire a second request at the
    // same time.
    adapter.setEnableLoadMore(false);
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    // Load-more is turned back on only if the last result did not reach the end.
    if (isEnd) {
      adapter.setEnableLoadMore(false);
      adapter.loadMoreEnd();
    } else {
      adapter.setEnableLoadMore(true);
    }
    loadingView.setVisibility(View.GONE);
    // After loading, the list jumps back to the header unless it is already fully visible, so new
    // results start from the top.
    if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
      layoutManager.scrollToPositionWithOffset(0, 0);
    }
  }

  @Override
  public boolean isRefreshEnabled() {
    // Pull-to-refresh is turned off for this list.
    return false;
  }

  @Override
  public void showError(Throwable throwable) {
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_wedding_list;
  }

  @Override
  public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  // Wedding.View --------------------------------------------------------

  @Override
  public boolean isActive() {
    // Reports whether the fragment is currently added to its activity.
    return isAdded();
  }

  @Override
  public void showWorks(List<Work> works, boolean endReached) {
    isEnd = endReached;
    // Replaces the whole list; appendItems adds to it instead, and both store the end flag first.
    adapter.setNewData(works);
  }

  @Override
  public void onRequestIgnored() {
  }

  @Override
  public void appendItems(List<Work> items, boolean endReached) {
    isEnd = endReached;
    adapter.addData(items);
  }

  @Override
  public void onLoadMoreFinished() {
    // The current load-more cycle is marked complete before checking isEnd, which either ends or
    // re-enables paging.
    adapter.loadMoreComplete();
    if (isEnd) {
      adapter.setEnableLoadMore(false);
      adapter.loadMoreEnd();
    } else {
      adapter.setEnableLoadMore(true);
    }
  }

  //
  // Inner classes --------------------------------------------------------
  //

  public static class WeddingListAdapter extends BaseQuickAdapter<Work, BaseViewHolder> {

    public WeddingListAdapter(List<Work> data) {
      super(R.layout.work_list_item, data);
    }

    private void bindCover(BaseViewHolder holder, Work item) {
      // bind cover
      FixedWidthImageView coverView = holder.getView(R.id.iv_cover);
      // Width and height for cover index 4 go both to the view and to Glide's override, so the
      // view and the loaded image share the same size.
      int width = item.getCover().getOriginalWidth(4);
      int height = item.getCover().getOriginalHeight(4);
      coverView.setOriginalSize(width, height);

      Glide.with(mContext)
          .load(item.getCover().getUrl(4))
          .listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
              // Returning false lets Glide continue its normal failure handling after the log.
              AppLog.logDebug("onException -- " + e + "  model:" + model + " isFirstResource: " + isFirstResource, e);
              return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
              // Returning false lets Glide still set the drawable into the target after the log.
              AppLog.logObject("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource);
              return false;
            }
          })
          .override(width, height)
          .dontAnimate()
          .into(coverView);
    }

    private void bindInfo(BaseViewHolder holder, Work item) {
      // tv_info
      TextView textView = holder.getView(R.id.tv_info);
      // Each value is HTML-escaped before it is placed in the markup; String.valueOf turns a null
      // value into the text "null".
      String infoText = "<font color='#959595'>" +
          TextUtils.htmlEncode(String.valueOf(item.getCategory().getSubCategory())) +
          "&nbsp;•&nbsp;" +
          "</font>" +
          "<font color='#ff7066'>" +
          TextUtils.htmlEncode(String.valueOf(item.getUser().name)) +
          "</font>" + "<font color='#959595'>&nbsp;•&nbsp;" +
          TextUtils.htmlEncode(String.valueOf(item.getUser().location)) +
          "</font>";
      textView.setText(Html.fromHtml(infoText));

      // tv_price
      TextView priceView = holder.getView(R.id.tv_price);
      // A price of 0 hides the price view; any other value is shown with a yen sign in front.
      if (item.getPrice() == 0) {
        priceView.setVisibility(View.GONE);
      } else {
        priceView.setVisibility(View.VISIBLE);
        priceView.setText("￥" + item.getPrice());
      }
    }

    @Override
    public void convert(BaseViewHolder helper, Work item) {
      // tv_title
      TextView textView = helper.getView(R.id.tv_title);
      textView.setText(item.getTitle());

      bindCover(helper, item);
      bindInfo(helper, item);
    }

  }

  /**
   * A click on a different value writes it into the shared filters map, redraws the whole row and
   * notifies the listener; a click on the value already selected does nothing.
   */
  public class OnFilterTagClickListener extends OnItemClickListener {
    public FilterTagCategory category;
    public Map<String, String> filters;
    public WeddingFilterHeaderLayout.OnFilterChangeListener listener;

    public OnFilterTagClickListener(FilterTagCategory category,
        Map<String, String> filters,
        WeddingFilterHeaderLayout.OnFilterChangeListener listener) {
      super();

      this.category = category;
      this.filters = filters;
      this.listener = listener;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
      String value = (String) adapter.getItem(position);
      if (!StringUtils.equals(value, filters.get(category.getKey()))) {
        filters.put(category.getKey(), value);
        adapter.notifyDataSetChanged();

        if (listener != null) {
          listener.onFilterChanged(category, value, filters);
        }
      }
    }
  }

  private void setupFilterAdapters(List<FilterTagCategory> categories) {
    // This listener also updates the header, so the pinned filter rows and the header show the
    // same selection before the reload.
    WeddingFilterHeaderLayout.OnFilterChangeListener listener =
        new WeddingFilterHeaderLayout.OnFilterChangeListener() {
          @Override
          public void onFilterChanged(FilterTagCategory category, String value, Map<String, String> currentFilters) {
            updateFilterTags();
            headerLayout.updateFilter(category,value,currentFilters);
            presenter.loadWorks(workType, currentFilters, true);
          }
        };

    // colors
    LinearLayoutManager layoutManagerColor = new LinearLayoutManager(getContext());
    // Requires at least five categories in a fixed order (color, env, style, source, sort); with
    // fewer, get throws IndexOutOfBoundsException.
    adapterColor = new TagFilterAdapter(categories.get(0), selectedFilters);
    layoutManagerColor.setOrientation(LinearLayoutManager.HORIZONTAL);
    listColors.setLayoutManager(layoutManagerColor);
    listColors.setAdapter(adapterColor);
    // Each row gets its own category, but all rows share selectedFilters and the listener above.
    listColors.addOnItemTouchListener(new OnFilterTagClickListener(categories.get(0), selectedFilters, listener));

    // envs
    LinearLayoutManager layoutManagerEnv = new LinearLayoutManager(getContext());
    adapterEnv = new TagFilterAdapter(categories.get(1), selectedFilters);
    layoutManagerEnv.setOrientation(LinearLayoutManager.HORIZONTAL);
    listEnvs.setLayoutManager(layoutManagerEnv);
    listEnvs.setAdapter(adapterEnv);
    listEnvs.addOnItemTouchListener(new OnFilterTagClickListener(categories.get(1), selectedFilters, listener));

    // styles
    LinearLayoutManager layoutManagerStyle = new LinearLayoutManager(getContext());
    adapterStyle = new TagFilterAdapter(categories.get(2), selectedFilters);
    layoutManagerStyle.setOrientation(LinearLayoutManager.HORIZONTAL);
    listStyles.setLayoutManager(layoutManagerStyle);
    listStyles.setAdapter(adapterStyle);
    listStyles.addOnItemTouchListener(new OnFilterTagClickListener(categories.get(2), selectedFilters, listener));

    // sources
    LinearLayoutManager layoutManagerSource = new LinearLayoutManager(getContext());
    adapterSource = new TagFilterAdapter(categories.get(3), selectedFilters);
    layoutManagerSource.setOrientation(LinearLayoutManager.HORIZONTAL);
    listSources.setLayoutManager(layoutManagerSource);
    listSources.setAdapter(adapterSource);
    listSources.addOnItemTouchListener(new OnFilterTagClickListener(categories.get(3), selectedFilters, listener));

    // sorts
    LinearLayoutManager layoutManagerSort = new LinearLayoutManager(getContext());
    adapterSort = new TagFilterAdapter(categories.get(4), selectedFilters);
    layoutManagerSort.setOrientation(LinearLayoutManager.HORIZONTAL);
    listSorts.setLayoutManager(layoutManagerSort);
    listSorts.setAdapter(adapterSort);
    // The sort row follows the same pattern as the four rows above, using category index 4.
    listSorts.addOnItemTouchListener(new OnFilterTagClickListener(categories.get(4), selectedFilters, listener));
  }
}

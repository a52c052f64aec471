/*
 * Shows pictures in a two-column staggered grid for an optional category and subcategory, with
 * pull-to-refresh, paging on scroll and an optional theme bar header. onCreate reads the launch
 * extras, builds the presenter and adapter, then asks for the first page. The presenter answers
 * through the View callbacks (setItems, appendItems, showCategory), which fill the adapter. Every
 * picture request sends the fixed category code 2 plus the current category and subcategory names,
 * or null where absent. Tapping a picture opens the detail screen with a shared-element
 * transition.
 */
package com.welberia.wedding.ui.pic;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.common.CategoryItemInfo;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.ui.discover.adapter.PicListRecyclerAdapter;
import com.welberia.wedding.ui.discover.widgets.ThemeBarView;
import com.welberia.wedding.util.wrapper.AnalyticsWrapper;
import com.welberia.wedding.util.wrapper.AppLog;

import java.util.ArrayList;
import java.util.List;

public class IdeaPicListActivity extends BaseActivity implements IdeaPicListContact.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int PAGE_SIZE = 36;

    /**
     * Intent extra keys written by newIntent and read back in onCreate, so both sides must use
     * these same constants.
     */
    public static final String EXTRA_CATEGORY = "idea.pic.category";
    public static final String EXTRA_SUBCATEGORY = "idea.pic.subcategory";
    public static final String EXTRA_ALL_CATEGORIES = "idea.pic.allcategories";
    public static final String EXTRA_NEED_LOAD_CATEGORY = "idea.pic.needloadcategory";

    /**
     * Category, subcategory and the list are stored as Parcelable CategoryItemInfo values because
     * onCreate reads them with getParcelableExtra. Any of them may be null; the title and request
     * parameters fall back when category or subcategory is missing.
     */
    public static Intent newIntent(Context context, CategoryItemInfo category, CategoryItemInfo subcategory, ArrayList<CategoryItemInfo> categories, boolean needLoadCategory) {
        Intent intent = new Intent(context, IdeaPicListActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra(EXTRA_SUBCATEGORY, subcategory);
        intent.putExtra(EXTRA_ALL_CATEGORIES, categories);
        intent.putExtra(EXTRA_NEED_LOAD_CATEGORY, needLoadCategory);
        return intent;
    }
    public CategoryItemInfo category;
    public CategoryItemInfo subcategory;
    public ArrayList<CategoryItemInfo> allCategories;
    /**
     * When true, the theme bar's categories are fetched through the presenter instead of taken
     * from allCategories.
     */
    public boolean needLoadCategory;

    public IdeaPicListPresenter presenter;
    public PicListRecyclerAdapter picAdapter;
    public ThemeBarView themeBarView;

    public static final int REQUEST_CODE_PIC_DETAIL = 0x151f;

    /**
     * Chooses the string given to the action bar: the subcategory name first, then the category
     * name, else a fixed string.
     */
    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (subcategory != null) {
            actionBar.setTitle(subcategory.getName());
        } else if (category != null) {
            actionBar.setTitle(category.getName());
        } else {
            actionBar.setTitle("\u5a5a\u793c\u56fe\u7247");
        }

    }

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_pics)
    public RecyclerView mPicListRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_pic_list);
        // Must run after setContentView, because it looks up swipe_refresh_layout and rv_pics in
        // the inflated layout; both fields are null before this.
        ButterKnife.bind(this);
        Intent intent = getIntent();

        // An absent extra comes back as null here, and the null checks in initActionBar and in the
        // request calls depend on that.
        category = intent.getParcelableExtra(EXTRA_CATEGORY);
        subcategory = intent.getParcelableExtra(EXTRA_SUBCATEGORY);
        allCategories = intent.getParcelableArrayListExtra(EXTRA_ALL_CATEGORIES);
        needLoadCategory = intent.getBooleanExtra(EXTRA_NEED_LOAD_CATEGORY, false);

        // Runs only after the extras are read, because the title depends on category and
        // subcategory.
        initActionBar();

        presenter = new IdeaPicListPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        // The view is attached before the first request, so the presenter's callbacks have a view
        // to call.
        presenter.attachView(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mPicListRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts without data; the first refresh fills it through setItems.
        picAdapter = new PicListRecyclerAdapter(null);

        // With needLoadCategory the header is added empty and is filled later by showCategory.
        // Otherwise a header is built from the passed list only when that list is non-empty, so
        // themeBarView stays null when the list is null or empty.
        if (needLoadCategory) {
            themeBarView = new ThemeBarView(this);
            presenter.loadPicCategory();
            picAdapter.addHeaderView(themeBarView);
        } else {
            if (allCategories != null && allCategories.size() > 0) {
                themeBarView = new ThemeBarView(this);
                themeBarView.bindItems(category, subcategory, allCategories);
                themeBarView.reloadCovers();
                picAdapter.addHeaderView(themeBarView);
            }
        }
        picAdapter.openLoadAnimation();
        // Registers this activity as the load-more listener, so the adapter calls
        // onLoadMoreRequested as the list is scrolled near its end.
        picAdapter.setOnLoadMoreListener(this, mPicListRecyclerView);
        mPicListRecyclerView.setAdapter(picAdapter);
        // The listener casts the adapter back to PicListRecyclerAdapter to get the tapped Pic. The
        // iv_image view inside the tapped cell is the shared element for the transition named by
        // transition_pic.
        mPicListRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicListRecyclerAdapter picAdapter = (PicListRecyclerAdapter) adapter;
                Pic pic = (Pic) picAdapter.getItem(position);
                Intent intent = IdeaPicDetailActivity.createIntent(IdeaPicListActivity.this, pic);
                final ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(IdeaPicListActivity.this, view.findViewById(R.id.iv_image), getString(R.string.transition_pic));
                IdeaPicListActivity.this.startActivityForResult(intent, REQUEST_CODE_PIC_DETAIL, activityOptions.toBundle());
            }
        });
        // First page request, using the same category code 2 that every picture request here
        // sends.
        presenter.refresh(2, category != null ? category.getName() : null, subcategory != null ? subcategory.getName() : null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        AppLog.logObject((Object) "call onRefresh.");
        // Pull-to-refresh reloads from page 0, and the result replaces the list through setItems.
        presenter.refresh(2, category != null ? category.getName() : null, subcategory != null ? subcategory.getName() : null);
    }

    @Override
    public void showRefreshing() {
        AppLog.logObject((Object) "call onStartRefresh.");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        AppLog.logObject((Object) "call onEndRefresh.");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadMoreRequested() {
        AppLog.logObject((Object) "call onLoadMoreRequested.");
        // Asks for the next page; if no page has loaded successfully yet, the presenter turns this
        // into a refresh.
        presenter.loadMore(2, category != null ? category.getName() : null, subcategory != null ? subcategory.getName() : null);
    }

    @Override
    public void setItems(List<Pic> pics, boolean thatEnough) {
        // Replaces all current items with the freshly loaded first page.
        picAdapter.setNewData(pics);
    }

    @Override
    public void onRequestIgnored() {
        AppLog.logObject((Object) "call onStartLoadMore.");
    }

    @Override
    public void onLoadMoreFinished() {
        AppLog.logObject((Object) "call onEndLoadMore.");
    }

    @Override
    public void appendItems(List<Pic> pics, boolean thatEnough) {
        AppLog.logObject((Object) "call addData.");
        // Appends the new page, then marks this load as finished. When thatEnough is true (it
        // comes from the response's isEnd), loadMoreEnd stops further load-more requests.
        picAdapter.addData(pics);
        picAdapter.loadMoreComplete();
        if (thatEnough) {
            picAdapter.loadMoreEnd();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow acts like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // endPage here pairs with startPage in onResume, and both must use the same page name.
        AnalyticsWrapper.endPage("IdeaPicList");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsWrapper.startPage("IdeaPicList");
    }

    @Override
    public void showCategory(List<CategoryItemInfo> categories) {
        // Reached only after loadPicCategory, which onCreate calls only when needLoadCategory is
        // true, so themeBarView has already been created.
        themeBarView.bindItems(category, subcategory, categories);
        themeBarView.reloadCovers();
    }

    @Override
    public void showCategoryLoading() {

    }

    @Override
    public void hideCategoryLoading() {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void showCategoryError(Throwable throwable) {

    }
}

/*
 * Shows a refreshable, titled list of works filtered by feature, content type, category and
 * subcategory. When first visible it reads its arguments and creates the presenter; loadData
 * forwards each refresh or load-more to that presenter, and the view is attached in onViewReady
 * and detached in releaseResources. The inner adapter fills each row with title, cover, a styled
 * info line and price. Tapping a row routes to the work's content.
 */
package com.welberia.wedding.ui.work.category;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.mvp.RefreshListWithTitleFragment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.FixedWidthImageView;

import java.util.ArrayList;

public class WorkCategoryListFragment extends RefreshListWithTitleFragment<Work> implements WorkCategoryListContract.View {

  /**
   * Must equal the keys the activity writes; a mismatch would leave the filters at their getInt
   * and getString defaults.
   */
  public static final String FEATURE_KEY =
          "discover.work.feature";
  public static final String CONTENT_TYPE_KEY =
          "discover.work.content_type";
  public static final String CATEGORY_KEY =
          "discover.work.category";
  public static final String SUBCATEGORY_KEY =
          "discover.work.subcategory";
  public static final String LIST_TITLE_KEY =
          "discover.list.title";



  /**
   * Null until onFirstVisible runs; loadData, onViewReady and releaseResources all dereference it.
   */
  public WorkCategoryListContract.Presenter presenter;

  public String title;
  public int feature;
  public int contentType;
  public String category;
  public String subcategory;

  @Override
  public void onFirstVisible() {
    if (getArguments() != null) {
      title = getArguments().getString(LIST_TITLE_KEY);
      // getInt gives 0 for a missing key, but the activity always stores feature and contentType,
      // with its own defaults already applied.
      feature = getArguments().getInt(FEATURE_KEY);
      contentType = getArguments().getInt(CONTENT_TYPE_KEY);
      category = getArguments().getString(CATEGORY_KEY);
      subcategory = getArguments().getString(SUBCATEGORY_KEY);
    }
    presenter = new WorkCategoryListPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
    userVisible = true;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The adapter is raw-typed here, so the item is cast back to Work.
    Work work = (Work) adapter.getItem(position);
    String contentUrl = null;
    // a video work is opened as a youku video
    if (work.getContentType() == Work.CONTENT_TYPE_VIDEO) {
      // Only a video work gets a content URL, and every other type passes null.
      contentUrl = "youku";
    }

    // For every content type other than video, contentUrl is passed as null.
    RouterHelper.navigateToContentByType(getActivity(),
            work.getId(), work.getPostType(),work.getContentType(),contentUrl);

  }

  @Override
  public BaseQuickAdapter<Work, BaseViewHolder> createAdapter() {
    // The adapter starts with no data; rows come from the presenter's results.
    return new WorkCategoryListAdapter(null);
  }

  @Override
  public void loadData(boolean isFresh) {
    presenter.loadWorks(feature, contentType, category, subcategory, isFresh);
  }

  @Override
  public void releaseResources() {
    presenter.detachView();
  }

  @Override
  public void onViewReady() {
    presenter.attachView(this);
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public boolean isDataReady() {
    // Always false, whatever has been loaded.
    return false;
  }

  public class WorkCategoryListAdapter extends BaseQuickAdapter<Work, BaseViewHolder> {


    public WorkCategoryListAdapter(ArrayList<Work> datas) {
      super(R.layout.work_list_item,datas);
    }

    private void bindCover(BaseViewHolder helper, Work work) {
      FixedWidthImageView ivCover = helper.getView(R.id.iv_cover);
      // The same argument 4 is used for the size and for the URL below, so the view's size, the
      // decode override and the requested image agree.
      int width = work.getCover().getOriginalWidth(4);
      int height = work.getCover().getOriginalHeight(4);
      ivCover.setOriginalSize(width,height);

      Glide
              .with(mContext)
              .load(work.getCover().getUrl(4))
              .listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                  AppLog.logDebug("onException -- " + e + "  model:" + model + " isFirstResource: " + isFirstResource,e);;
                  return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                  AppLog.logObject((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache  + "  model:" + model + " isFirstResource: " + isFirstResource));;
                  return false;
                }
              })
              .override(width,height)
              .dontAnimate()
              .into(ivCover);
    }

    private void bindInfo(BaseViewHolder helper, Work work) {
      TextView tvInfo = helper.getView(R.id.tv_info);
      // htmlEncode escapes user-supplied text before Html.fromHtml parses it, and String.valueOf
      // turns a null value into the text null instead of throwing.
      String infoText = "<font color='#959595'>"+TextUtils.htmlEncode(String.valueOf(work.getCategory().getSubCategory()))+"&nbsp;•&nbsp;</font>"+
              "<font color='#ff7066'>"+TextUtils.htmlEncode(String.valueOf(work.getUser().name)) +"</font>"+
              "<font color='#959595'>&nbsp;•&nbsp;"+TextUtils.htmlEncode(String.valueOf(work.getUser().location)) +"</font>";
      tvInfo.setText(Html.fromHtml(infoText));

      TextView tvPrice = helper.getView(R.id.tv_price);
      // A price of 0 hides the label; for example 1200 shows ￥1200.
      if (work.getPrice() == 0) {
        tvPrice.setVisibility(View.GONE);
      } else {
        tvPrice.setVisibility(View.VISIBLE);
        tvPrice.setText("￥"+work.getPrice());
      }
    }

    @Override
    public void convert(BaseViewHolder helper, Work item) {

      TextView tvTitle = helper.getView(R.id.tv_title);
      // The title is set before the cover and info, which are bound by the helpers above.
      tvTitle.setText(item.getTitle());

      bindCover(helper,item);
      bindInfo(helper,item);
    }
  }

}

/*
 * Presents a swipeable full-screen gallery of images whose paths or URLs arrive as a serializable
 * list, opening at a given index. onCreate configures a shared header so that only the back button
 * shows, then reads the list and index and attaches the inner adapter. The adapter reads the
 * activity's photoPaths directly, creating one zoom-enabled PhotoView per page and loading its
 * image through the ImageLoader singleton.
 */
package com.welberia.wedding.ui.other.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.Photo.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends AppCompatActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public List<String> photoPaths;
    public int index;

    public ArrayList<PhotoView> photoViews = new ArrayList<PhotoView>();


    @Override
    public void onClick(View view) {

        // Only the left header layout closes the screen; clicks on any other view, including the
        // right header layout registered below, fall through without effect.
        switch (view.getId()) {

            case R.id.content_header_left_lay:
                finish();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.viewpager_activity);
        LinearLayout iv_header_left = (LinearLayout) findViewById(R.id.content_header_left_lay);
        LinearLayout iv_additem = (LinearLayout) findViewById(R.id.content_header_right_lay);

        iv_header_left.setOnClickListener(this);
        iv_additem.setOnClickListener(this);

        // content_header
        AutoCompleteTextView ev_header_search = (AutoCompleteTextView) findViewById(R.id.content_header_center_edit);
        ev_header_search.setVisibility(View.GONE);
        // header控件显示情况控制
        ((ImageView) findViewById(R.id.content_header_left_img)).setImageResource(R.drawable.back_selector);
        ((ImageView) findViewById(R.id.content_header_right_img)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.content_header_right_img2)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.content_header_center_text)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.content_header_right_text)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.content_header_center_text2)).setVisibility(View.GONE);

        // The cast assumes the "list" extra was stored as an ArrayList of strings; a missing extra
        // leaves photoPaths null, and the adapter then reports zero pages.
        photoPaths = (ArrayList<String>) getIntent().getExtras().getSerializable("list");
        index = getIntent().getExtras().getInt("index");

        this.viewPager = (ViewPager) findViewById(R.id.photo_viewer);
        this.viewPager.setAdapter(new SamplePagerAdapter());
        // The index is applied only when it falls inside the list: with three photos, index 5
        // keeps the pager on page 0.
        if (photoPaths != null && photoPaths.size() > index) {
            this.viewPager.setCurrentItem(index);
        }

    }


    public boolean enabled = true;

    public class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null list gives zero pages instead of a NullPointerException.
            return photoPaths == null ? 0 : photoPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identity is
            // enough to match a view to its page.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // displayImage loads asynchronously, so the page is added and returned before its
            // bitmap arrives.
            ImageLoader.getInstance().displayImage(photoPaths.get(position), photoView);

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the PhotoView added in instantiateItem, so casting it to View and
            // removing it undoes that addition.
            container.removeView((View) object);
        }
    }
}

/*
 * Shows a vertical list of open cities for the user to pick from. onCreate sets up the layout and
 * bindings, builds the adapter over the shared static cities list, then creates a presenter,
 * attaches itself to it and asks it to load. The presenter answers through onCitiesLoaded, which
 * appends the items and refreshes the adapter. Choosing a row is handled in the adapter, the back
 * image just finishes the activity, and the presenter is detached again in onDestroy.
 */
package com.welberia.wedding.ui.city;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.AppManager;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements CityContact.View {
    @BindView(R.id.activity_city_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.content_header_left_img)
    public ImageView activityCityBtnBack;
    @BindView(R.id.content_header)
    public RelativeLayout contentHeader;

    @BindView(R.id.root)
    public RelativeLayout root;
    public CityAdapter adapter;
    /**
     * Static, so the same list object is shared by every instance of the activity; the adapter
     * holds this exact object, which is why results are appended to it rather than assigned.
     */
    public static List<City> cities = new ArrayList<>();

    public CityContact.Presenter presenter;
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * On success the items replace those of an earlier visit in the list the adapter already
     * holds, so notifyDataSetChanged is enough to show them; on failure only a toast is shown and
     * the list stays as it was. items is null when success is false, so it is read only on the
     * success path.
     */
    @Override
    public void onCitiesLoaded(boolean success, List<City> items, Throwable throwable) {
        if (success) {
            cities.clear();
            cities.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            UIUtil.showToast(this,"服务器数据获取失败");
        }
    }
    /**
     * Needs initContentView to have run first, because recyclerView is a bound field and is still
     * null before binding.
     */
    public void initRecyclerView() {
        TextView txtCenter = (TextView) findViewById(R.id.content_header_center_text);
        txtCenter.setText("选择城市");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(manager);
        if (cities == null) {
            cities = new ArrayList<City>();
        }
        adapter = new CityAdapter(cities, this);
        recyclerView.setAdapter(adapter);
    }
    public void initContentView() {
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
    }
    public void initListeners() {
        activityCityBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        this.app = (WApplication) getApplication();
        AppManager.getInstance().addActivity(this);
        // Order matters: the layout and bindings must exist before the recycler view is
        // configured, and the adapter is in place before loadCities can call back into
        // onCitiesLoaded.
        initContentView();
        initRecyclerView();

        presenter = new CityPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
        presenter.loadCities();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call made in onCreate.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

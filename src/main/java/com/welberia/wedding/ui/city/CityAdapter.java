/*
 * Binds City items to rows of a list and handles choosing a city. Each row shows the city name,
 * with a check icon and accent colour when it equals the application's current cityName. Tapping a
 * row writes the name and a province_city key into the application object and its config, sets the
 * timeline and main tab statics, and closes the screen. The list is read live from its owner, so
 * the adapter only needs notifyDataSetChanged after the owner changes it.
 */
package com.welberia.wedding.ui.city;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.main.home.TimelineFragment;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ItemViewHolder> {
    /**
     * Held by reference, so getItemCount and binding always see whatever the owner has added.
     */
    public List<City> cities;
    public LayoutInflater inflater;
    /**
     * Must be a CityActivity: binding and clicks cast it to reach its app field.
     */
    public Context context;
    public PackageInfo packageInfo;


    public CityAdapter(List<City> cities, Context context) {
        this.cities = cities;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return cities.size();
    }
    @Override
    public void onBindViewHolder(CityAdapter.ItemViewHolder holder, int position) {
        City city = cities.get(position);
        final String cityName = city.getCityName();
        // Province and city ids joined by an underscore, e.g. province 3 and city 12 give "3_12";
        // this value becomes areaFilter and the city_id config entry.
        final String cityKey = city.getProvinceId() + "_" + city.getCityId();

        holder.getNameText().setText(cityName);
        // Matching is by display name, not id. Both branches set visibility and colour because
        // holders are reused and would otherwise keep the previous row's look.
        if (((CityActivity) context).app.cityName.equals(cityName)) {
            holder.getCheckIcon().setVisibility(View.VISIBLE);
            holder.getNameText().setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.getCheckIcon().setVisibility(View.GONE);
            holder.getNameText().setTextColor(context.getResources().getColor(R.color.gray));
        }
        // cityName and cityKey are final locals captured at bind time, so each listener writes the
        // values of the row it was last bound to.
        holder.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CityActivity) context).app.cityName = cityName;
                ((CityActivity) context).app.areaFilter = cityKey;
                ((AppCompatActivity) context).finish();
                // These statics are still set after finish(), because finish only requests closing
                // and the rest of the handler keeps running.
                TimelineFragment.cityChanged = true;

                MainActivity.currentTabIndex = 0;
                ((CityActivity) context).app.putConfig("city_id", cityKey);
                ((CityActivity) context).app.putConfig("city_name", cityName);
            }
        });
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the recycler view adds the row itself while the parent still
        // supplies its layout params.
        View view = inflater.inflate(R.layout.city_change_item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public TextView nameText;
        public RelativeLayout layout;
        public TextView getNameText(){
            return nameText;
        }

        public ImageView getCheckIcon(){
            return checkIcon;
        }

        public RelativeLayout getLayout(){
            return layout;
        }
        public ItemViewHolder(View itemView) {
            super(itemView);
            checkIcon = (ImageView) itemView.findViewById(R.id.item_city_iv_choose);
            nameText = (TextView) itemView.findViewById(R.id.item_city_tv_name);
            layout = (RelativeLayout) itemView.findViewById(R.id.item_city_lay);
        }
    }
}

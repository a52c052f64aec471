/*
 * Displays one location on an AMap map from string extras, marking it with a marker titled by the
 * address and centering the camera on it at zoom 15. The header's right text opens a chooser of
 * other map apps through a geo URI built from the same fields, which it reads back through the
 * static getters. Everything is set up in onCreate. The activity's own onResume, onPause,
 * onSaveInstanceState and onDestroy forward to the MapView, so each of them relies on onCreate
 * having assigned mapView.
 */
package com.welberia.wedding.ui.other.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.welberia.wedding.R;
import com.welberia.wedding.common.BaseActivity;

public class MapActivity extends BaseActivity {

    /**
     * Latitude and longitude stay as strings from the intent; they are parsed with
     * Double.parseDouble only when the marker and camera are set up.
     */
    public String latitude;
    public String longitude;
    public String name;
    public String address;
    public MapView mapView;
    public AMap aMap;
    public LocationSource.OnLocationChangedListener mListener;
    public boolean mFirstFix = true;

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    /**
     * Returns the field of the passed instance; the click listener calls these with
     * MapActivity.this to build the geo URI.
     */
    public static String getLatitude(MapActivity activity) {
        return activity.latitude;
    }

    public static String getLongitude(MapActivity activity) {
        return activity.longitude;
    }

    public static String getAddress(MapActivity activity) {
        return activity.address;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Each extra is null if absent; a missing or non-numeric latitude or longitude makes
        // Double.parseDouble throw further down in onCreate.
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");

        TextView centerText = (TextView) findViewById(R.id.content_header_center_text);
        centerText.setText("地图详情");

        TextView rightText = (TextView) findViewById(R.id.content_header_tv_cancel);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("其他地图");
        rightText.setTextColor(getResources().getColor(R.color.colorAccent));
        rightText.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {

                                             // Example: latitude "31.2", longitude "121.5" and
                                             // address "Hall" give "geo:0,0?q=31.2,121.5(Hall)",
                                             // which asks a map app to search for that point with
                                             // the address as its label.
                                             String uriString = "geo:0,0?q=" + MapActivity.getLatitude(MapActivity.this)+","+MapActivity.getLongitude(MapActivity.this)+"("+MapActivity.getAddress(MapActivity.this)+")";
                                             Uri uri = Uri.parse(uriString);
                                             Intent intent = new Intent(Intent.ACTION_VIEW);
                                             intent.setData(uri);

                                             // If no installed app can handle the geo URI, the tap
                                             // does nothing instead of letting startActivity fail.
                                             if (intent.resolveActivity(getPackageManager()) != null) {
                                                 startActivity(Intent.createChooser(intent, "请选择一个地图应用"));
                                             }
                                         }
                                     }

        );

        findViewById(R.id.content_header_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mapView = (MapView) this.findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is called and
        // before the map is used.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomPosition(2);
        mUiSettings.setCompassEnabled(true);

        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setRotateGesturesEnabled(true);

        // Turns on the device's own location layer, which the location button enabled above works
        // with.
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(1);


        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
            }
        });


        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });


        Marker mp = aMap.addMarker(new MarkerOptions().
                        anchor(0.5f, 0.5f).
                        title(address).
                        position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))).
                        draggable(false).
                        period(50));
        // The info window opens right away, so the address title shows without a tap on the
        // marker.
        mp.showInfoWindow();

        // The camera is first centered on the location and then zoomed to level 15, as two
        // separate moves.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));


    }

}

/*
 * Shows and edits the signed-in user's profile: nickname, city, avatar and description tag. Views
 * are filled from the user held in the app's user cache. Edits go either to other screens through
 * RouterHelper, with request codes 2, 3 and 5, or to UserInfoPresenter, which answers through the
 * UserInfoContact.View callbacks at the bottom. Each successful save updates the shared user field
 * and persists it with LoginUtils.saveLogin, so the screen and the stored login stay in step. The
 * city picker keeps its current choice in the province and city fields, which its wheel listeners
 * write and its confirm button reads.
 */
package com.welberia.wedding.ui.my.userinfo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welberia.wedding.R;
import com.welberia.wedding.common.AppManager;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.user.LoginUserInfo;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.lib.wheelchoose.MyAlertDialog;
import com.welberia.wedding.lib.wheelcitychoose.AbstractWheelTextAdapter;
import com.welberia.wedding.lib.wheelcitychoose.OnWheelChangedListener;
import com.welberia.wedding.lib.wheelcitychoose.WheelView;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.util.BaseTools;
import com.welberia.wedding.util.FileUtils;
import com.welberia.wedding.util.LoginUtils;
import com.welberia.wedding.util.StringUtil;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoContact.View {

    /**
     * Shows the user's description; it is only overwritten when the description is non-blank, so
     * an empty one leaves the layout's own text.
     */
    public TextView tagText;
    /**
     * Current user, first read from the app's user cache in initViews and replaced after each
     * reload or save; every display method reads from it.
     */
    public User user;
    public LinearLayout leftHeaderLayout;
    public LinearLayout rightHeaderLayout;
    public ImageView leftHeaderImage;
    public LinearLayout tagLayout;
    public LinearLayout nameLayout;
    public LinearLayout cityLayout;
    public ImageView rightHeaderImage;
    public TextView nameText;
    public TextView cityText;
    public ImageView avatarImage;
    public RelativeLayout rootLayout;

    /**
     * Selection state of the city picker. It is reset each time the picker opens, set to the first
     * province and city, then rewritten by the wheel listeners and read when the choice is
     * confirmed.
     */
    public String provinceName = "";
    public String provinceId;
    public String cityName = "";
    public String cityId;

    /**
     * Holds only the most recent progress dialog; dismissLoading and hideLoading close that one.
     */
    public Dialog loadingDialog;
    /**
     * Created in onCreate and attached to this view; every save and reload goes through it.
     */
    public UserInfoPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        AppManager.getInstance().addActivity(this);
        // Order matters: initViews must load the user before initData displays it, and listeners
        // can only be bound once the views exist.
        setContentLayout();
        initViews();
        initData();
        bindClickListeners();

        // The presenter is created after initData, so the first display comes from the cached user
        // rather than from a network load.
        presenter = new UserInfoPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks that arrive after destruction from reaching this
        // activity.
        presenter.detachView();
    }

    public void setContentLayout() {
        setContentView(R.layout.user_info_activity);
    }

    public void initViews() {
        leftHeaderLayout = (LinearLayout) this.findViewById(R.id.content_header_left_lay);
        rightHeaderLayout = (LinearLayout) this.findViewById(R.id.content_header_right_lay);
        AutoCompleteTextView inputText = (AutoCompleteTextView) this.findViewById(R.id.content_header_center_edit);
        // The shared header is reused with only a back button and a title; the search box, right
        // icon, right text and second title are hidden.
        inputText.setVisibility(View.GONE);
        leftHeaderImage = (ImageView) this.findViewById(R.id.content_header_left_img);
        leftHeaderImage.setImageResource(R.drawable.back_selector);
        ImageView rightImage = (ImageView) this.findViewById(R.id.content_header_right_img);
        rightImage.setVisibility(View.GONE);
        TextView textLabel = (TextView) this.findViewById(R.id.content_header_center_text);
        textLabel.setText("个人信息");
        TextView nSearch = (TextView) this.findViewById(R.id.content_header_right_text);
        nSearch.setVisibility(View.INVISIBLE);
        TextView welcome = (TextView) this.findViewById(R.id.content_header_center_text2);
        welcome.setVisibility(View.GONE);
        // Must run before initData, which reads this user to fill the views.
        user = app.getUserCache().getUser();

        tagText = (TextView) findViewById(R.id.user_info_tag_content);
        tagLayout = (LinearLayout) findViewById(R.id.user_info_tag);

        nameLayout = (LinearLayout) findViewById(R.id.user_info_name_lay);
        cityLayout = (LinearLayout) findViewById(R.id.user_info_city_lay);

        nameText = (TextView) findViewById(R.id.user_info_name);
        cityText = (TextView) findViewById(R.id.user_info_city);
        avatarImage = (CircleImageView) findViewById(R.id.user_info_ico);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
    }

    public void initData() {
        // Fills the views from the user loaded in initViews.
        showUserInfo(null);
    }

    public void bindClickListeners() {
        leftHeaderImage.setOnClickListener(this);
        rightHeaderLayout.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
    }

    /**
     * Opens this screen from the given activity, passing the caller's simple class name as the
     * "pre_page" extra.
     */
    public static void start(final Activity context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("pre_page", context.getClass().getSimpleName());
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 returns a picked image; its URI is turned into a file path, which is
        // handed to the logo editor under request code 3.
        if (requestCode == 2) {
            // A cancelled pick leaves everything unchanged.
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The URI's path is used as is when a file exists there; otherwise the path is
                    // looked up below.
                    String imagePath = uri.getPath();
                    if (!new File(imagePath).exists()) {
                        try {
                            // Before KitKat the content provider is asked for its DATA column,
                            // which holds the file path.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                String[] projection = {MediaStore.MediaColumns.DATA};
                                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                                if (cursor != null) {
                                    try {
                                        cursor.moveToFirst();
                                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                                        imagePath = cursor.getString(column_index);
                                    } finally {
                                        cursor.close();
                                    }
                                }
                            } else {
                                // From KitKat on, the URI is read as a document ID of the form
                                // type:rest. For example, "primary:DCIM/a.jpg" gives the external
                                // storage directory plus "/DCIM/a.jpg", while "image:42" selects
                                // row _id 42 from the external images table.
                                String wholeID = DocumentsContract.getDocumentId(uri);

                                String id = wholeID.split(":")[0];
                                if ("primary".equalsIgnoreCase(id)) {
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + wholeID.split(":")[1];
                                } else {
                                    // An ID type other than image, video or audio leaves
                                    // contentUri null.
                                    Uri contentUri = null;
                                    if ("image".equals(id)) {
                                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    } else if ("video".equals(id)) {
                                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                    } else if ("audio".equals(id)) {
                                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                    }
                                    String selection = "_id=?";
                                    String[] selectionArgs = new String[]{wholeID.split(":")[1]};
                                    imagePath = FileUtils.getDataColumn(this, contentUri, selection, selectionArgs);
                                }
                            }
                        } catch (Exception e) {
                            // If the document-ID route throws, for instance for a URI that is not
                            // a document, the URI's DATA column is queried directly, and the raw
                            // URI path is the last resort.
                            try {
                                String[] CONTENT_PROJECTION = {MediaStore.Images.Media.DATA};

                                Cursor cursor = getContentResolver().query(uri, CONTENT_PROJECTION, null, null, null);
                                if (cursor != null) {
                                    try {
                                        cursor.moveToFirst();
                                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                                        imagePath = cursor.getString(column_index);
                                    } finally {
                                        cursor.close();
                                    }
                                }
                            } catch (Exception e1) {
                                imagePath = uri.getPath();
                            }
                        }
                    }

                    // The resolved path may still be null or point to no file, in which case a
                    // toast says the image does not exist.
                    if (imagePath != null && new File(imagePath).exists()) {
                        RouterHelper.navigateToModifyLogo(this, imagePath, 3);
                    } else {
                        UIUtil.showToast(this, "图片不存在");
                    }
                }
            }
        } else if (requestCode == 3) {
            // Request code 3 returns from the logo editor; on success the user is reloaded so the
            // new avatar shows.
            if (RESULT_OK == resultCode) {
                reloadUserInfo();
            }
        } else if (requestCode == 5) {
            // Request code 5 returns from the description editor. The user is re-read from the
            // cache whatever the result code, and the tag changes only if the description is
            // non-blank.
            user = app.getUserCache().getUser();
            if (!StringUtil.isBlank(user.description)) {
                tagText.setText(user.description);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID; IDs without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.content_header_left_img: {
                finish();
                break;
            }
            case R.id.user_info_ico: {
                // With storage permission granted, the image is picked through a system chooser
                // for openable image content. Otherwise permission is requested with code 1, and
                // onRequestPermissionsResult continues the pick.
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    innerIntent.setType("image/*");
                    Intent wrapperIntent = Intent.createChooser(innerIntent, null);
                    this.startActivityForResult(wrapperIntent, 2);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                break;
            }
            case R.id.user_info_name_lay: {
                showNicknameDialog();
                break;
            }
            case R.id.user_info_tag: {
                // Passes the tag's current text so the editor opens with it; the result comes back
                // under request code 5.
                RouterHelper.navigateToModifyDescription(this, tagText.getText().toString(), 5);
                break;
            }
            case R.id.user_info_city_lay: {
                showCityPicker();
                break;
            }
            default:
                break;
        }
    }

    private void showCityPicker() {
        // Resetting here keeps a previous pick from carrying over into this one.
        provinceName = "";
        cityName = "";
        cityId = "";
        provinceId = "";

        LayoutInflater inflater = LayoutInflater.from(this);
        final View cityPickerView = inflater.inflate(R.layout.wheelcity_cities_layout, null);
        final WheelView provinceWheel = (WheelView) cityPickerView.findViewById(R.id.wheelcity_province);
        final WheelView cityWheel = (WheelView) cityPickerView.findViewById(R.id.wheelcity_city);
        final List<JSONObject> provinces = new ArrayList<>();
        final List<JSONObject> cities = new ArrayList<>();
        try {
            // Reads the whole raw provinces file into one buffer sized from available() and parses
            // it as a JSON array of province objects. Each object has "id", "name" and a "citys"
            // array.
            InputStream inStream = getResources().openRawResource(R.raw.provinces);
            byte[] buffer;
            try {
                buffer = new byte[inStream.available()];
                inStream.read(buffer);
            } finally {
                inStream.close();
            }
            String strContent = new String(buffer, "utf-8");
            JSONArray jsonarray = new JSONArray(strContent);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject obj = jsonarray.getJSONObject(i);
                provinces.add(obj);
            }
        } catch (Exception o_O) {
            o_O.printStackTrace();
        }
        // Both wheels start at their first entry, so the first province and its first city are the
        // default choice.
        provinceId = BaseTools.getJsonString("id", provinces.get(0));
        provinceName = BaseTools.getJsonString("name", provinces.get(0));
        CountryAdapter countryAdapter = new CountryAdapter(this, provinces);
        provinceWheel.setViewAdapter(countryAdapter);
        try {
            cities.clear();
            // Each city is an object whose first key returned by keys() is taken as the city ID,
            // and whose value under that key is the city name.
            JSONArray cityJSArr = provinces.get(0).getJSONArray("citys");
            if (cityJSArr != null) {
                for (int c = 0; c < cityJSArr.length(); c++) {
                    JSONObject cityJSON = cityJSArr.getJSONObject(c);
                    cities.add(cityJSON);
                }
            }
            cityId = cities.get(0).keys().next();
            cityName = BaseTools.getJsonString(cityId, cities.get(0));
            setCityAdapter(cityWheel, cities, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 选择省
         */
        provinceWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                try {
                    // On a new province, this rebuilds the shared cities list from that province's
                    // "citys", resets the city choice to its first entry and gives the city wheel
                    // a fresh adapter.
                    provinceId = BaseTools.getJsonString("id", provinces.get(provinceWheel.getCurrentItem()));
                    provinceName = BaseTools.getJsonString("name", provinces.get(provinceWheel.getCurrentItem()));
                    cities.clear();
                    JSONArray cityJSArr = provinces.get(provinceWheel.getCurrentItem()).getJSONArray("citys");
                    if (cityJSArr != null) {
                        for (int c = 0; c < cityJSArr.length(); c++) {
                            JSONObject cityJSON = cityJSArr.getJSONObject(c);
                            cities.add(cityJSON);
                        }
                    }
                    cityId = cities.get(0).keys().next();
                    cityName = BaseTools.getJsonString(cityId, cities.get(0));
                    setCityAdapter(cityWheel, cities, newValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        /**
         * 选择市
         */
        cityWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                try {
                    // Only the city changes here; the province stays as last set by the province
                    // wheel.
                    cityId = cities.get(cityWheel.getCurrentItem()).keys().next();
                    cityName = BaseTools.getJsonString(cityId, cities.get(cityWheel.getCurrentItem()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        final MyAlertDialog cityDialog = new MyAlertDialog(this).builder().setTitle("请选择所在城市").setView(cityPickerView).setCancelable(true);
        cityDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a blank province or city, and any name containing "请选择".
                if (StringUtil.isBlank(cityName) || cityName.indexOf("请选择") > -1 || StringUtil.isBlank(provinceName)
                        || provinceName.indexOf("请选择") > -1) {
                    UIUtil.showToast(UserInfoActivity.this, "选择不正确");
                    return;
                }
                Map map = new HashMap();
                map.put("auth_token", app.getUserCache().getToken());
                map.put("value", provinceId);
                map.put("value2", cityId);

                // The dialog closes before the request is sent; the result arrives in
                // onLocationSaved.
                cityDialog.dismiss();

                int userId = app.getUserCache().getUserId();
                presenter.updateLocation(userId, provinceName, provinceId, cityName, cityId);
            }
        });
        cityDialog.show();
    }


    /**
     * Province wheel adapter: each row uses wheelcity_country_layout and shows the province's
     * "name" in wheelcity_country_name.
     */
    public class CountryAdapter extends AbstractWheelTextAdapter {

        public List<JSONObject> items;

        public CountryAdapter(Context context, List<JSONObject> items) {
            super(context, R.layout.wheelcity_country_layout, 0);

            setItemTextResource(R.id.wheelcity_country_name);
            this.items = items;
        }

        @Override
        public View setItem(int index, View cachedView, ViewGroup parent) {
            return super.setItem(index, cachedView, parent);

        }

        @Override
        public int getItemsCount() {
            // A null list gives zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            try {
                // A failed lookup is logged and shows as an empty row.
                return BaseTools.getJsonString("name", items.get(index));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

    }

    /**
     * City wheel adapter: each row shows the value stored under the city object's first key, which
     * is the city name. An index outside the list yields null.
     */
    public class ArrayWheelAdapter extends AbstractWheelTextAdapter {

        public List<JSONObject> items;

        public ArrayWheelAdapter(Context context, List<JSONObject> items) {
            super(context);

            this.items = items;
        }

        @Override
        public CharSequence getItemText(int index) {
            if (index >= 0 && index < items.size()) {
                Iterator<String> iterator = items.get(index).keys();
                return BaseTools.getJsonString(iterator.next(), items.get(index));
            }
            return null;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }
    }

    private void reloadUserInfo() {
        presenter.loadUserInfo();
    }

    private void setCityAdapter(WheelView wheel, List<JSONObject> cities, int index) {
        ArrayWheelAdapter cityAdapter = new ArrayWheelAdapter(this, cities);
        // A new adapter is built on every call, with text size 18, so the wheel reflects the
        // current contents of the shared list.
        cityAdapter.setTextSize(18);
        wheel.setViewAdapter(cityAdapter);
    }

    /**
     * 显示出昵称对话框
     */
    private void showNicknameDialog() {
        CommonDialog dialog = new CommonDialog(this, true);
        // The dialog's custom content is an edit box prefilled with the current name, with the
        // cursor placed at its end.
        final EditText input = new EditText(dialog.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins of 10 dp on the sides and 5 dp top and bottom, converted to pixels.
        layoutParams.setMargins(UIUtil.dp2px(app, 10.0F), UIUtil.dp2px(app, 5.0F), UIUtil.dp2px(app, 10.0F), UIUtil.dp2px(app, 5.0F));
        input.setLayoutParams(layoutParams);
        input.setBackgroundResource(R.drawable.fillet_border_fff);
        input.setText(nameText.getText());
        input.setSelection(nameText.getText().length());
        dialog.showConfigured(true, true, false, "请输入昵称", "", "保存", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String nickname = input.getText().toString();

                        // Length is counted in Java chars and must be 2 to 12 inclusive. For
                        // example, "A" (1 char) or any 13-char name is rejected with a toast, and
                        // the dialog stays open.
                        if (nickname.length() < 2 || nickname.length() > 12) {
                            UIUtil.showToast(app, "昵称的长度应在2-12个字符之间");
                            return;
                        }

                        // The dialog to close is taken from the clicked view's tag.
                        CommonDialog dialog = (CommonDialog) v.getTag();
                        dialog.dismiss();
                        int userId = app.getUserCache().getUserId();
                        // The result arrives in onNameSaved.
                        presenter.updateNickname(userId, nickname);
                    }
                }, null);
        dialog.setCustomContent(input);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Empty result arrays, as when the request was interrupted, leave the screen as it
                // is.
                if (permissions.length == 0 || grantResults.length == 0) {
                    break;
                }
                // Once permission is granted, the pick starts at once, this time with ACTION_PICK
                // on the external images table, and returns under request code 2.
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                } else {
                    // When permission is denied and no rationale should be shown, a dialog says
                    // storage access is needed and either button closes the screen. Otherwise the
                    // screen closes at once.
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!showRequestPermission) {
                        new AlertDialog.Builder(this).setMessage("该相册需要赋予访问存储的权限，不开启将无法正常工作！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create().show();
                    } else {
                        finish();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void showLoading() {
        // showLoading and showSubmitting both show the same non-cancellable "submitting" progress
        // dialog and store it in loadingDialog.
        loadingDialog = UIUtil.showProgressDialog(this, "提交中，请稍后...", false);
    }

    @Override
    public void showSubmitting() {
        loadingDialog = UIUtil.showProgressDialog(this, "提交中，请稍后...", false);
    }

    @Override
    public void dismissLoading() {
        // Must follow a show call, since loadingDialog starts as null.
        loadingDialog.dismiss();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    public void showUserInfo(Map<String, String> userinfo) {
        // Reads only the user field, never the map argument.
        nameText.setText(user.name);
        cityText.setText(user.location);
        if (!StringUtil.isBlank(user.description)) {
            tagText.setText(user.description);
        }
        ImageLoaderHelper.loadLogo(this, avatarImage, user.logoUrl);
    }

    @Override
    public void onUserInfoLoaded(boolean success, LoginUserInfo userInfo, Throwable e) {
        // Replaces the user with the loaded one, saves it as the login and refreshes only the
        // avatar; the name, city and tag keep their current text.
        user = userInfo.user;
        LoginUtils.saveLogin(user, null);

        ImageLoaderHelper.loadLogo(this, avatarImage, user.logoUrl);
    }

    @Override
    public void onLocationSaved(boolean success, String provinceName, String provinceId, String cityName, String cityId, Throwable e) {
        if (success) {
            // The screen shows the names joined by a dash while the stored location uses a space.
            // For example, Guangdong and Shenzhen show as "Guangdong-Shenzhen" but are saved as
            // "Guangdong Shenzhen".
            cityText.setText(provinceName + "-" + cityName);
            user.location = provinceName + " " + cityName;
            LoginUtils.saveLogin(user, null);
        } else {
            UIUtil.showToast(app, "保存失败");
        }
    }

    @Override
    public void onNameSaved(boolean success, String name, Throwable e) {
        if (success) {
            // The view, the user field and the persisted login are updated together.
            nameText.setText(name);
            user.name = name;
            LoginUtils.saveLogin(user, null);
        } else {
            UIUtil.showToast(app, "保存失败");
        }
    }
}

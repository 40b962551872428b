/*
 * Shows one property's evaluation screen: onCreate reads the property id and title from the
 * launching Intent, registers five collapsible section headers, then sends two HTTP requests. The
 * first goes through BuildVolleyNetKit, which calls back onSuccess or onError; onSuccess parses
 * the evaluation, fills price, phone, developer, address, advantages and shortcomings, and fills
 * the open section. The second is a plain Volley request that sets the album count and the
 * panorama image. One inflated sub-view is shared by the five section containers: a header tap
 * moves it into the tapped container, and subViewIndex records which section's text and three
 * thumbnails it shows. Thumbnail taps open a photo viewer with that section's URLs; other taps
 * dial the phone, open house details or close the screen.
 */
package build.baiteng.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import build.privinex.data.BuildEstateEvaluation;
import build.privinex.data.BuildPropertyAlbumItem;
import build.baiteng.parser.BuildEstateParser;
import build.baiteng.parser.BuildPropertyAlbumParser;
import build.baiteng.util.BuildJsonUtil;
import build.baiteng.util.BuildMyLog;
import build.baiteng.util.BuildTools;
import build.baiteng.util.BuildVolleyNetKit;
import build.baiteng.widget.ArrowImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.privinex.application.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements VolleyNetCallback so BuildVolleyNetKit, constructed with this instance, delivers the
 * evaluation response to onSuccess or onError below.
 */
public class BuildEstateEvaluationActivity extends Activity implements BuildVolleyNetKit.VolleyNetCallback {
    private static final String TAG = "BuildEstateEvaluationActivity";
    /**
     * Appended as a query parameter to both request URLs; each log call replaces every occurrence
     * of this value with *** before writing.
     */
    private static final String API_KEY = "YOUR_API_KEY";
    private Context context = BuildEstateEvaluationActivity.this;
    @ViewInject(R.id.img_pk1)
    private ImageView img_pk1;
    @ViewInject(R.id.img_pk2)
    private ImageView img_pk2;
    @ViewInject(R.id.txt_pk_name2)
    private TextView txt_pk_name2;
    /**
     * These thumbnails are not injected because they live in the separately inflated sub-layout;
     * inflateView() looks them up.
     */
    private ImageView img_thumb_01, img_thumb_02, img_thumb_03;
    @ViewInject(R.id.layout_estate_02)
    private View layout_estate_02;
    @ViewInject(R.id.layout_estate_03)
    private View layout_estate_03;
    @ViewInject(R.id.layout_estate_04)
    private View layout_estate_04;
    @ViewInject(R.id.layout_estate_05)
    private View layout_estate_05;
    @ViewInject(R.id.layout_estate_01)
    private View layout_estate_01;
    // 箭头
    @ViewInject(R.id.img_arrow_01)
    private ArrowImageView img_arrow_01;
    @ViewInject(R.id.img_arrow_02)
    private ArrowImageView img_arrow_02;
    @ViewInject(R.id.img_arrow_03)
    private ArrowImageView img_arrow_03;
    @ViewInject(R.id.img_arrow_04)
    private ArrowImageView img_arrow_04;
    @ViewInject(R.id.img_arrow_05)
    private ArrowImageView img_arrow_05;
    //副标题
    @ViewInject(R.id.txt_title_01)
    private TextView txt_title_01;
    @ViewInject(R.id.txt_title_02)
    private TextView txt_title_02;
    @ViewInject(R.id.txt_title_03)
    private TextView txt_title_03;
    @ViewInject(R.id.txt_title_04)
    private TextView txt_title_04;
    @ViewInject(R.id.txt_title_05)
    private TextView txt_title_05;
    /**
     * The three lists are parallel and indexed 0 to 4 in section order by initContainer;
     * arrowOnclick relies on one index meaning the same section in all three.
     */
    private List<LinearLayout> LinearLayoutList = new ArrayList<>();
    private List<ArrowImageView> arrowList = new ArrayList<>();
    private List<View> layoutList = new ArrayList<>();
    /**
     * The single sub-view moved between containers; a View can have only one parent, which is why
     * every container is emptied before it is added again.
     */
    private View inflateView;
    @ViewInject(R.id.linear_container_01)
    private LinearLayout linear_container_01;
    @ViewInject(R.id.linear_container_02)
    private LinearLayout linear_container_02;
    @ViewInject(R.id.linear_container_03)
    private LinearLayout linear_container_03;
    @ViewInject(R.id.linear_container_04)
    private LinearLayout linear_container_04;
    @ViewInject(R.id.linear_container_05)
    private LinearLayout linear_container_05;
    /**
     * Holds the open section's body text; fillSubViewData empties it and adds one new TextView on
     * each fill.
     */
    private LinearLayout sub_container;
    private TextView txt_thumbTitle;
    @ViewInject(R.id.common_middle_txt_inside)
    private TextView common_middle_txt_inside;
    private TextView txt_new_dongtai;
    private String lid;
    private BuildEstateEvaluation buildEstateEvaluation;
    @ViewInject(R.id.txt_evaluation_detail_picNum)
    private TextView txt_evaluation_detail_picNum;
    @ViewInject(R.id.txt_evaluation_detail_price)
    private TextView txt_evaluation_detail_price;
    @ViewInject(R.id.txt_evaluation_detail_tel)
    private TextView txt_evaluation_detail_tel;
    @ViewInject(R.id.txt_evaluation_detail_kaifashang)
    private TextView txt_evaluation_detail_kaifashang;
    @ViewInject(R.id.txt_evaluation_detail_quwei)
    private TextView txt_evaluation_detail_quwei;
    //优缺点布局
    @ViewInject(R.id.linear_youdian)
    private LinearLayout linear_youdian;
    @ViewInject(R.id.linear_quedian)
    private LinearLayout linear_quedian;
    @ViewInject(R.id.action_call)
    private TextView action_call;
    /**
     * Built by processYouqueDian with exactly five entries each, in getter order 1 to 5.
     */
    private String[] youdianArr;
    private String[] quedianArr;
    //小区全景图
    @ViewInject(R.id.img_evaluation_detail_pic)
    private ImageView img_evaluation_detail_pic;
    /**
     * Shared by every instance and by all image loads here: a placeholder shows while loading, for
     * an empty URI and on failure; RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
     */
    private static DisplayImageOptions options;
    static {
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.building_ic_240x150)					// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.building_ic_240x150)			// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.building_ic_240x150)				// 设置图片加载或解码过程中发生错误显示的图片	
                .cacheInMemory()										// 设置下载的图片是否缓存在内存中
                .cacheOnDisc()											// 设置下载的图片是否缓存在SD卡中  
                .bitmapConfig(Bitmap.Config.RGB_565) 					// 设置图片的解码类型		
                .build();												// 创建配置过得DisplayImageOption对象	
    }
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String tel;
    private String[] images;
    /**
     * 子view 区域发展与图片
     */
    private View layout_quyufazhan;
    private View layout_sub_imgs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise Android throws when the window feature is
        // requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.building_ac_estate_evaluation);
        // Runs after setContentView so the @ViewInject fields find their views and the @OnClick
        // methods get bound.
        ViewUtils.inject(this);
        getIntentData();//获取楼盘lid 和 titleName
        // The request methods come last because their URLs need lid from getIntentData, and their
        // callbacks write into views that must already be injected and inflated.
        initContainer();
        inflateView();
        getDataFromServer();
        getImagesFromServer();
    }

    private void getIntentData() {
        // A missing "id" extra leaves lid null, and string concatenation then puts the text "null"
        // into both URLs.
        lid = getIntent().getStringExtra("id");
        String titleName = getIntent().getStringExtra("titleName");
        common_middle_txt_inside.setText(titleName);
    }

    private void initContainer() {
        // The order of adds here sets the section index used by arrowOnclick, fillSubViewData and
        // subImagesListener.
        LinearLayoutList.add(linear_container_01);
        LinearLayoutList.add(linear_container_02);
        LinearLayoutList.add(linear_container_03);
        LinearLayoutList.add(linear_container_04);
        LinearLayoutList.add(linear_container_05);

        arrowList.add(img_arrow_01);
        arrowList.add(img_arrow_02);
        arrowList.add(img_arrow_03);
        arrowList.add(img_arrow_04);
        arrowList.add(img_arrow_05);

        layoutList.add(layout_estate_01);
        layoutList.add(layout_estate_02);
        layoutList.add(layout_estate_03);
        layoutList.add(layout_estate_04);
        layoutList.add(layout_estate_05);
    }

    private void getDataFromServer() {
        String url = "http://api.estate-host.example/index.php?c=fangchan_loupan&a=getEvaluation";
        url += "&api_key=" + API_KEY;
        url += "&lid=" + lid;
        // 日志中隐藏api_key
        BuildMyLog.v("BuildNetConnection", url.replace(API_KEY, "***"));
        // The dialog stays up until onSuccess or onError closes it.
        BuildTools.showProgressDialog(context);
        // The result arrives asynchronously in this activity's onSuccess or onError.
        new BuildVolleyNetKit(this).getWebJsonData(context, url);
    }

    /**
     * 获取楼盘详细中的小区全景和相册数
     */
    private void getImagesFromServer() {
        String url = "http://api.estate-host.example/index.php?c=fangchan_loupan&a=getImages";
        url += "&api_key=" + API_KEY;
        url += "&lid=" + lid;
        // 日志中隐藏api_key
        BuildMyLog.v("BuildNetConnection", url.replace(API_KEY, "***"));
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ////得到相册数量responseCount
                BuildPropertyAlbumParser parser;
                List<BuildPropertyAlbumItem> parseJSON;
                try {
                    // The count comes back as a string and is shown with a suffix, so any text the
                    // server sends is displayed as-is.
                    String responseCount = BuildJsonUtil.getResponseCount(response);//此处得到的是String类型的相册数量
                    txt_evaluation_detail_picNum.setText(responseCount + "张");

                    ////获得小区全景
                    parser = new BuildPropertyAlbumParser();
                    // If parsing throws after the count is set, the count stays visible and the
                    // panorama keeps its placeholder.
                    parseJSON = parser.parseJSON(response);
                    // The first album item is taken as the panorama image; with no items the
                    // placeholder stays.
                    if (parseJSON != null && !parseJSON.isEmpty()) {
                        imageLoader.displayImage(parseJSON.get(0).getImage(), img_evaluation_detail_pic, options);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            // Network errors leave both the count text and the placeholder panorama unchanged.
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        };
        StringRequest stringRequest = new StringRequest(url, listener, errorListener);
        requestQueue.add(stringRequest);
    }

    private void inflateView() {
        // Inflated with a null parent so it can be added to any of the five containers later.
        inflateView = View.inflate(context, R.layout.building_sub_estate_evaluation, null);
        sub_container = (LinearLayout) inflateView
                .findViewById(R.id.linear_sub_evaluation_container);
        // 3个图片
        img_thumb_01 = (ImageView) inflateView.findViewById(R.id.img_thumb_01);
        img_thumb_02 = (ImageView) inflateView.findViewById(R.id.img_thumb_02);
        img_thumb_03 = (ImageView) inflateView.findViewById(R.id.img_thumb_03);
        // 3张图的标题
        txt_thumbTitle = (TextView) inflateView.findViewById(R.id.txt_thumbTitle);
        txt_new_dongtai = (TextView) inflateView.findViewById(R.id.txt_new_dongtai);//【最新动态】设置值
        // 即：区域发展，layout_quyufazhan
        layout_quyufazhan = inflateView.findViewById(R.id.layout_quyufazhan);
        layout_sub_imgs = inflateView.findViewById(R.id.layout_sub_imgs);
        //默认第一个“最新规划”
        linear_container_01.addView(inflateView);
        // All three thumbnails share one listener, which picks URLs by subViewIndex rather than by
        // which thumbnail was tapped.
        img_thumb_01.setOnClickListener(subImagesListener);
        img_thumb_02.setOnClickListener(subImagesListener);
        img_thumb_03.setOnClickListener(subImagesListener);
    }

    @OnClick({R.id.layout_estate_01, R.id.layout_estate_02, R.id.layout_estate_03, R.id.layout_estate_04, R.id.layout_estate_05})
    public void arrowOnclick(View v) {
        switch (v.getId()) {
            case R.id.layout_estate_01:
                subViewIndex = 0;
                break;
            case R.id.layout_estate_02:
                subViewIndex = 1;
                break;
            case R.id.layout_estate_03:
                subViewIndex = 2;
                break;
            case R.id.layout_estate_04:
                subViewIndex = 3;
                break;
            case R.id.layout_estate_05:
                subViewIndex = 4;
                break;
        }
        // Detaches inflateView from whichever container held it, so the addView below never meets
        // a view that already has a parent.
        removeAllWebView();
        // Works because v is the same injected view object stored in layoutList, and the @OnClick
        // ids are exactly those five views.
        int currentIndex = layoutList.indexOf(v);
        ArrowImageView arrowImageView = arrowList.get(currentIndex);
        if (arrowImageView.isUp()) {
            // 改变箭头方向
            Log.v("BuildEstateEvaluationActivity", "展开状态 >>> true");
            arrowImageView.setUp(false);
            arrowImageView.setBackgroundResource(R.drawable.building_ic_arrow_down);
        } else {
            // 改变箭头方向
            Log.v("BuildEstateEvaluationActivity", "收起状态 >>> false");
            arrowImageView.setUp(true);
            arrowImageView.setBackgroundResource(R.drawable.building_ic_arrow_up);
            // 添加到当前点击项的容器
            LinearLayout linearLayout = LinearLayoutList.get(currentIndex);
            linearLayout.addView(inflateView);
        }
        //对于非点击item，复原箭头
        for (int i = 0; i < arrowList.size(); i++) {
            if (i == currentIndex) {
                continue;
            }
            ArrowImageView preArrowImageView = arrowList.get(i);
            preArrowImageView.setUp(false);
            preArrowImageView.setBackgroundResource(R.drawable.building_ic_arrow_down);
            LinearLayoutList.get(i).removeAllViews();
        }
        //填充数据
        if (buildEstateEvaluation != null) {
            fillSubViewData(subViewIndex);
        }
    }

    private void removeAllWebView() {
        // Empties every section container, including any body or thumbnails inside inflateView's
        // former parent.
        for (int i = 0; i < LinearLayoutList.size(); i++) {
            LinearLayoutList.get(i).removeAllViews();
        }
    }

    private void fillActivityData() {
        // Appends rows without clearing the two lists first; onSuccess is its only caller.
        addYouqueDian();
        // Price is shown with a per-square-metre suffix appended.
        txt_evaluation_detail_price.setText(buildEstateEvaluation.getPrice() + "元/m²起");
        tel = buildEstateEvaluation.getTel();
        // The normalised number is kept in the tel field for callTel and is also shown in two
        // places.
        tel = BuildTools.getTel(tel);
        txt_evaluation_detail_tel.setText(tel);
        txt_evaluation_detail_kaifashang.setText(buildEstateEvaluation.getDevelopers());
        txt_evaluation_detail_quwei.setText(buildEstateEvaluation.getAddress());
        action_call.setText(tel);
        // 子view
        fillSubViewData(subViewIndex);
    }

    private void fillSubViewData(int viewIndex) {
        // Resets the default visibility first, because the previous section may have hidden the
        // thumbnails or shown the region-development layout.
        img_thumb_01.setVisibility(View.VISIBLE);
        img_thumb_02.setVisibility(View.VISIBLE);
        img_thumb_03.setVisibility(View.VISIBLE);
        layout_quyufazhan.setVisibility(View.GONE);
        layout_sub_imgs.setVisibility(View.VISIBLE);
        sub_container.removeAllViews();
        processSubTitle();
        // Case 0 shows the region-development layout and hides the thumbnail row; cases 1 to 4 set
        // a thumbnail caption and let processSubImages decide whether the row shows. Any other
        // index leaves only the reset defaults.
        switch (viewIndex) {
            case 0:// 最新规划
                TextView tv = new TextView(context);
                tv.setText(buildEstateEvaluation.getPlanContent());
                sub_container.addView(tv);
                txt_new_dongtai.setText(buildEstateEvaluation.getPlanDeveloping());
                layout_quyufazhan.setVisibility(View.VISIBLE);
                layout_sub_imgs.setVisibility(View.GONE);
                break;
            case 1://项目介绍
                tv = new TextView(context);
                tv.setText(buildEstateEvaluation.getProjectContent());
                sub_container.addView(tv);
                txt_thumbTitle.setText("项目实景图");
                processSubImages(buildEstateEvaluation.getProjectImage1(),
                        buildEstateEvaluation.getProjectImage2(),
                        buildEstateEvaluation.getProjectImage3());
                break;
            case 2://周边交通
                tv = new TextView(context);
                tv.setText(buildEstateEvaluation.getTrafficContent());
                sub_container.addView(tv);
                txt_thumbTitle.setText("周边交通状况");
                processSubImages(buildEstateEvaluation.getTrafficImage1(),
                        buildEstateEvaluation.getTrafficImage2(),
                        buildEstateEvaluation.getTrafficImage3());
                break;
            case 3://周边配套
                tv = new TextView(context);
                tv.setText(buildEstateEvaluation.getSupportingContent());
                sub_container.addView(tv);
                txt_thumbTitle.setText("周边配置");
                processSubImages(buildEstateEvaluation.getSupportingImage1(),
                        buildEstateEvaluation.getSupportingImage2(),
                        buildEstateEvaluation.getSupportingImage3());
                break;
            case 4://户型推荐
                tv = new TextView(context);
                tv.setText(buildEstateEvaluation.getApartmentContent());
                sub_container.addView(tv);
                txt_thumbTitle.setText("户型推荐");
                processSubImages(buildEstateEvaluation.getApartmentImage1(),
                        buildEstateEvaluation.getApartmentImage2(),
                        buildEstateEvaluation.getApartmentImage3());
                break;
        }
    }

    /**
     * 子view 标题
     */
    private void processSubTitle() {
        // Each title is compared with the sentinel string; a match hides that header's title with
        // INVISIBLE, which keeps its space so the header layout does not shift.
        String planTitle = buildEstateEvaluation.getPlanTitle();
        if (!"暂无".equals(planTitle)) {//有小标题
            txt_title_01.setText(planTitle);
        } else {
            txt_title_01.setVisibility(View.INVISIBLE);
        }
        String projectTitle = buildEstateEvaluation.getProjectTitle();
        if (!"暂无".equals(projectTitle)) {
            txt_title_02.setText(projectTitle);
        } else {
            txt_title_02.setVisibility(View.INVISIBLE);
        }
        String trafficTitle = buildEstateEvaluation.getTrafficTitle();
        if (!"暂无".equals(trafficTitle)) {
            txt_title_03.setText(trafficTitle);
        } else {
            txt_title_03.setVisibility(View.INVISIBLE);
        }
        String supportingTitle = buildEstateEvaluation.getSupportingTitle();
        if (!"暂无".equals(supportingTitle)) {
            txt_title_04.setText(supportingTitle);
        } else {
            txt_title_04.setVisibility(View.INVISIBLE);
        }
        String apartmentTitle = buildEstateEvaluation.getApartmentTitle();
        if (!"暂无".equals(apartmentTitle)) {
            txt_title_05.setText(apartmentTitle);
        } else {
            txt_title_05.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 子view 图片
     *
     * @param urls
     */
    private void processSubImages(String... urls) {
        // If any URL equals the sentinel, the whole row is hidden and nothing loads. For example,
        // ("a", sentinel, "c") hides the row even though two images exist.
        for (String image : urls) {
            if ("暂无".equals(image)) {
                layout_sub_imgs.setVisibility(View.GONE);
                return;
            }
        }
        layout_sub_imgs.setVisibility(View.VISIBLE);
        // Indexes 0 to 2 directly; every caller passes exactly three URLs.
        imageLoader.displayImage(urls[0], img_thumb_01, options);
        imageLoader.displayImage(urls[1], img_thumb_02, options);
        imageLoader.displayImage(urls[2], img_thumb_03, options);
    }

    private void addYouqueDian() {
        processYouqueDian();
        // Rows are numbered from 1 with the list separator; for example, the second advantage "X"
        // becomes "2、X". Single-line mode truncates long entries. All five slots are added
        // whatever they contain.
        for (int i = 0; i < youdianArr.length; i++) {
            String index = (i + 1) + "、";
            TextView tv = new TextView(context);
            tv.setSingleLine(true);
            tv.setText(index + youdianArr[i]);
            linear_youdian.addView(tv);
        }
        for (int i = 0; i < quedianArr.length; i++) {
            String index = (i + 1) + "、";
            TextView tv = new TextView(context);
            tv.setSingleLine(true);
            tv.setText(index + quedianArr[i]);
            linear_quedian.addView(tv);
        }
    }

    /**
     * 收集优缺点数据
     */
    private void processYouqueDian() {
        // The slot order matches the getter number, which fixes the numbering shown by
        // addYouqueDian.
        youdianArr = new String[5];
        youdianArr[0] = buildEstateEvaluation.getAdvantage1();
        youdianArr[1] = buildEstateEvaluation.getAdvantage2();
        youdianArr[2] = buildEstateEvaluation.getAdvantage3();
        youdianArr[3] = buildEstateEvaluation.getAdvantage4();
        youdianArr[4] = buildEstateEvaluation.getAdvantage5();
        quedianArr = new String[5];
        quedianArr[0] = buildEstateEvaluation.getShortcoming1();
        quedianArr[1] = buildEstateEvaluation.getShortcoming2();
        quedianArr[2] = buildEstateEvaluation.getShortcoming3();
        quedianArr[3] = buildEstateEvaluation.getShortcoming4();
        quedianArr[4] = buildEstateEvaluation.getShortcoming5();
    }

//================================= NetCallback

    @Override
    public void onSuccess(String jsonStr) {
        try {
            // Only the first parsed element is used. A null or empty list shows the server's
            // failure message as a toast instead.
            List<BuildEstateEvaluation> parseJSON = new BuildEstateParser().parseJSON(jsonStr);
            if (parseJSON != null && parseJSON.size() > 0) {
                buildEstateEvaluation = parseJSON.get(0);
                fillActivityData();
            } else {
                String falseMessage = BuildJsonUtil.getFalseMessage(jsonStr);
                Toast.makeText(context, falseMessage, Toast.LENGTH_SHORT).show();
            }
            // The dialog opened by getDataFromServer is closed on success, on an empty result and
            // on a JSON error.
            BuildTools.closeProgressDialog();
        } catch (JSONException e) {
            e.printStackTrace();
            BuildTools.closeProgressDialog();
        }
    }

    @Override
    public void onError(Exception e) {
        // The evaluation stays null after an error, so later header taps only toggle arrows and
        // containers.
        Toast.makeText(context, "网络加载出错，请重新加载", Toast.LENGTH_SHORT).show();
        BuildTools.closeProgressDialog();
    }

    private void makeImages() {
        // Collects thirteen image URLs from the evaluation into the images field, in plan,
        // project, traffic and supporting order.
        images = new String[13];
        images[0] = buildEstateEvaluation.getPlanImage();
        images[1] = buildEstateEvaluation.getProjectImage();
        images[2] = buildEstateEvaluation.getProjectImage1();
        images[3] = buildEstateEvaluation.getProjectImage2();
        images[4] = buildEstateEvaluation.getProjectImage3();
        images[5] = buildEstateEvaluation.getTrafficImage();
        images[6] = buildEstateEvaluation.getTrafficImage1();
        images[7] = buildEstateEvaluation.getTrafficImage2();
        images[8] = buildEstateEvaluation.getTrafficImage3();
        images[9] = buildEstateEvaluation.getSupportingImage1();
        images[10] = buildEstateEvaluation.getSupportingImage1();
        images[11] = buildEstateEvaluation.getSupportingImage1();
        images[12] = buildEstateEvaluation.getSupportingImage1();
    }

    /**
     * Builds a three-URL array for the current section. In section 0 the array stays all null, but
     * that section hides the thumbnail row, so no thumbnail can be tapped then.
     */
    private View.OnClickListener subImagesListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BuildPhotoesActivity.class);
            String[] images = new String[3];
            switch (subViewIndex) {
                case 1://项目介绍
                    images[0] = buildEstateEvaluation.getProjectImage1();
                    images[1] = buildEstateEvaluation.getProjectImage2();
                    images[2] = buildEstateEvaluation.getProjectImage3();
                    break;
                case 2://周边交通
                    images[0] = buildEstateEvaluation.getTrafficImage1();
                    images[1] = buildEstateEvaluation.getTrafficImage2();
                    images[2] = buildEstateEvaluation.getTrafficImage3();
                    break;
                case 3://周边配套
                    images[0] = buildEstateEvaluation.getSupportingImage1();
                    images[1] = buildEstateEvaluation.getSupportingImage2();
                    images[2] = buildEstateEvaluation.getSupportingImage3();
                    break;
                case 4://户型推荐
                    images[0] = buildEstateEvaluation.getApartmentImage1();
                    images[1] = buildEstateEvaluation.getApartmentImage2();
                    images[2] = buildEstateEvaluation.getApartmentImage3();
                    break;
            }
            // The header text set by getIntentData is passed on as the viewer's title.
            String activityTitle = common_middle_txt_inside.getText().toString();
            intent.putExtra("images", images);
            intent.putExtra("titleName", activityTitle);//楼盘名称
            startActivity(intent);
        }
    };
    /**
     * The open section, 0 to 4. The anonymous listener above reads it at click time, so its place
     * after the listener does not matter; the default of 0 matches the sub-view's first container.
     */
    private int subViewIndex = 0;

    @OnClick(R.id.linear_btn_call)
    public void callTel(View v) {
        BuildTools.phone(context, tel);
    }

    @OnClick(R.id.img_evaluation_detail_pic)
    public void seeImages(View v) {
        Intent intent = new Intent(context, BuildNewHouseDetailsActivity.class);
        intent.putExtra("lid", lid);
        startActivity(intent);
    }

    @OnClick(R.id.imgBtn_finish)
    public void finishSelf(View v) {
        finish();
    }
}

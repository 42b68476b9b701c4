/*
 * Opens riding navigation between two points: startActivity puts the start and end MapInfo and a
 * Messenger into the Intent, and onCreate reads them back into inherited fields before it sets up
 * the navigation view. When navigation init succeeds, a riding route is requested, and once that
 * route is calculated, GPS navigation starts.
 */
package com.drabeza.xiuxianyougou.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.drabeza.xiuxianyougou.R;
import com.drabeza.xiuxianyougou.task.amap.MapInfo;
import com.drabeza.xiuxianyougou.util.HandlerUtils;

/*
*骑步行导航
 */
public class RidingNavigationActivity extends BaseAmapActivity{
    /**
     * The extra keys must match the ones getIntentData reads.
     */
    public static void startActivity(Activity context, MapInfo start, MapInfo end, HandlerUtils.HandlerHolder holder) {
        Intent intent = new Intent(context, RidingNavigationActivity.class);
        intent.putExtra("map_info_start", start);
        intent.putExtra("map_info_end", end);
        intent.putExtra("messenger", new Messenger(holder));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data is read before initSimulation so the coordinates are set before
        // onInitNaviSuccess runs.
        getIntentData();
        setContentView(R.layout.activity_basic_navi);
        mAMapNaviView = findViewById(R.id.navi_view);
        // The view gets the saved state so it can restore itself.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        //初始化 导航模块
        initSimulation();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if(intent!=null){
            start = intent.getParcelableExtra("map_info_start");
            end = intent.getParcelableExtra("map_info_end");
            mStartLatlng = new NaviLatLng(start.latitude,start.longitude);
            mEndLatlng = new NaviLatLng(end.latitude, end.longitude);
            // The Messenger is read from the extras bundle, the same place startActivity stored
            // it.
            mMessenger = (Messenger) intent.getExtras().get("messenger");
        }
    }


    @Override
    public void onInitNaviSuccess() {//骑步行导航设置路线
        super.onInitNaviSuccess();
        if(start!=null&&end!=null){
            // When the route is calculated, onCalculateRouteSuccess is called.
            mAMapNavi.calculateRideRoute(mStartLatlng,mEndLatlng);
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {//路线设置成功后开始导航
        super.onCalculateRouteSuccess(ids);
        // NaviType.GPS starts navigation from real device positioning.
        mAMapNavi.startNavi(NaviType.GPS);
    }
}

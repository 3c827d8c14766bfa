/*
 * Object exposed to a WebView's JavaScript. The page calls progress with a JSON string, and the
 * parsed values are kept in duration and progressPercent for Java code to read later. The page
 * calls learnH5 to post a ProgressEvent on the default EventBus.
 */
package com.elleza.coursewareplayer.model;

import android.webkit.JavascriptInterface;

import com.elleza.coursewareplayer.event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AndroidtoJs {
  //课件播放时长
  public Double duration;
  //课件播放进度百分比
  public Double progressPercent;

  //H5播放页面获取H5课件进度的js接口
  @JavascriptInterface
  public void progress(String cmi) {
    if (cmi != null && !"".equals(cmi)) {
      try {
        // Example: {"cmicore":{"core_lesson_location":"120","core_score_raw":"45"}} sets duration
        // to 120.0 and progressPercent to 45.0. Both keys are read before either field is
        // assigned, so if one key is missing the lookup throws, the exception is caught, and both
        // fields keep their earlier values.
        JSONObject jsonObject = new JSONObject(cmi);
        if (jsonObject.has("cmicore")) {
          String cmicore = jsonObject.get("cmicore").toString();
          JSONObject jsonObject2 = new JSONObject(cmicore);
          String duration = jsonObject2.get("core_lesson_location").toString();//学习时长
          String progressPercent = jsonObject2.get("core_score_raw").toString();//进度百分比
          if (duration != null && !"".equals(duration)) {
            this.duration = Double.valueOf(duration);
          }
          if (progressPercent != null && !"".equals(progressPercent)) {
            this.progressPercent = Double.valueOf(progressPercent);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  //H5播放页面上报进度的js接口
  @JavascriptInterface
  public void learnH5(int wareId, double progress) {
    EventBus.getDefault().post(ProgressEvent.getInstance(wareId, progress, "1"));
  }
}

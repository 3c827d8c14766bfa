/*
 * Static holder for the Application, exposed both as the app and as a Context, plus the log
 * directory path on external storage.
 */
package com.common.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CommonConfig {

    private static Application app;


    public static Application getApp(){
        return  app;
    }

    /**
     *  在Application 中初始化
     * @param app
     */
    public  static void setApp( Application app){
        // A null argument is ignored, so an Application set earlier stays in place.
        if(app == null) return;
        CommonConfig.app = app;
    }

   public static String getLogDir(){
       return Environment.getExternalStorageDirectory() +
               File.separator+ "Android/com/pelmevik/tjgb";
    }

    public static Context getContext(){
        return  app;
    }
}

/*
 * Plain data holder for a file id, a title, a pause interval and an answer text.
 */
package com.elleza.coursewareplayer.model;

public class MessageDm {
  public int objectId = 0; // 文件Id
  public String title;

  public int duration;  //到暂停的间隔时间

  public String message;  //答案内容
}

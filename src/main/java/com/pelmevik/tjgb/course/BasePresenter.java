package com.pelmevik.tjgb.course;

/**
 * 此接口为MVP中P的抽象层，各个presenter接口继承此接口
 */
public interface BasePresenter {


}

package com.pridenix.catemodule.view.timeutils;

/**
 * The date picker in TimeUtils registers this but leaves both callbacks empty.
 */
public interface OnSelectListener
{

     /**
      * 选择的过程中
      * @param id
      * @param text
      */
     public void selecting(int id,String text);

     /**
      * 选定后
      * @param id
      * @param text
      */
     public void endSelect(int id, String text);
}

package com.pridenix.catemodule.entity;

/**
 * Element type of an unused merchant list field; it holds nothing.
 */
public class FoodListEntity {

}

package com.wellevia.tom.thelorrycourier;

/**
 * Marker class that tells the data binding annotation processor the
 * package name for generated classes in this module.
 */
public class DataBindingTriggerClass {
  // A trigger class for DataBinding.
}

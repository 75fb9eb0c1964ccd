package com.norsatra;

/** Empty marker class used by the data binding library. */
public class DataBindingTriggerClass {}

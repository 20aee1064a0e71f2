package com.evrimex.base.proxy;

import java.util.List;

/**
 * The cities where the channel locks features.
 */
public abstract class ALockCity {

    public abstract List<String> lockCities();
}

package com.lormebex.sdk.net.rest;

import java.util.Map;

public abstract interface MultiValueMap extends Map {
	public abstract void add(Object paramObject1, Object paramObject2);

	public abstract void addUnique(Object paramObject1, Object paramObject2);
}

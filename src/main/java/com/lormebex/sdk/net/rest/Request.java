package com.lormebex.sdk.net.rest;

public abstract interface Request {
}

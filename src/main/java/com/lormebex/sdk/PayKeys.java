/*
 * Shared string keys for payment requests and bundles: fields returned by the server, request
 * parameter names, and the keys a game uses in the payInfo bundle it gives to startPayment. The
 * fields are static and not final, so any code can reassign them, which changes the key used by
 * every reader at once.
 */
package com.lormebex.sdk;

/**
 * 充值常用的一些key值
 */
public final class PayKeys {
	/** 服务端接口返回的固定字段 */
	public static String orderIdKey = "orderId";
	public static String codeKey = "code";
	public static String msgKey = "msg";
	public static String appIdKey = "appId";// 一般为app的id
	public static String appKeyKey = "appKey";
	public static String fromKey = "from";
	public static String userIdKey = "userId";// 用户id,必请求参数
	public static String serialNoKey = "serialNo";
	public static String pinNoKey = "pinNo";
	public static String channelIdKey = "channelId";// 渠道Id，默认为1000
	public static String subPayGateIdKey = "subPayGateId";
	public static String oidKey = "oid";
	public static String serviceIdKey = "serviceId";
	/** 充值的时候用户提供的信息 */
	public static String payInfoKey = "payInfo";// 游戏充值时由客户端传递进来的一个bundle
	public static String paymentKey = "payment";// :支付方式
	/**
	 * PaymentActivity reads this value with getFloat, so the caller must store the amount as a
	 * float.
	 */
	public static String amountKey = "amount";// :金额
	public static String productKey = "product";// :产品名
	public static String roleIdKey = "roleId";// :角色名
	public static String serverIdKey = "serverId";// :服务器名
	public static String extraInfoKey = "extraInfo";// :额外信息
	public static String urlKey = "url";// 支付界面的地址
	public static String urlQueryKey = "url_query";// 支付界面地址的查询参数
	public static String gpKeyKey = "gp_key";// Google play的Key
	public static String gpSkuIdKey = "gp_skuId";// 产品在google play中的skuId
}

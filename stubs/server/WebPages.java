/*
 * Stand-in for the web pages the app opens at its placeholder hosts, in its web views
 * (ServiceActivity, the ShopCorrectionActivity classes, ADActivity) or in the browser: the
 * correction and contact forms, the in-call ad page of a number, the order list, the recharge page,
 * the business centre and the site's front page. Each is a plain page built from data.json and from
 * the shop, number, order or user that its URL names; a shop or order the data lacks gets no page.
 * The forms post to the correction endpoint (/correction/), which records them.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class WebPages {

	/** The pages' paths, on any host. */
	static final String PATHS = "/correction-(name|tels|others|private|feedback|add)|/contact|/correction/index\\.php"
			+ "|/pages/h5/ad/|(/pages|/yulorepages)?/o2o/order/order_list\\.php|/o2o/recharge/|/bizctr/.*|/";

	private final YellowPageServer server;

	WebPages(YellowPageServer server) {
		this.server = server;
	}

	static boolean serves(String path) {
		return path.matches(PATHS);
	}

	void serve(YellowPageServer.Call c) {
		StringBuilder body = new StringBuilder();
		String title;
		if (c.path.startsWith("/correction") || c.path.equals("/contact")) {
			title = correction(c, body);
		} else if (c.path.equals("/pages/h5/ad/")) {
			title = ad(c, body);
		} else if (c.path.endsWith("/order_list.php")) {
			title = orders(c, body);
		} else if (c.path.equals("/o2o/recharge/")) {
			// no payment service here: the page says so
			title = "话费充值";
			body.append("<p>暂无支付服务</p>");
		} else {
			title = front(c, body);
		}
		if (title == null) {
			return;
		}
		page(c, title, body);
	}

	/** Answers with a page of the title and the body. */
	static void page(YellowPageServer.Call c, String title, CharSequence body) {
		String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
				+ "</h1>" + body + "</body></html>";
		c.contentType = "text/html; charset=utf-8";
		c.body = html.getBytes(StandardCharsets.UTF_8);
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A shop's name, address and numbers. */
	static void shop(JSONObject shop, StringBuilder body) {
		body.append("<h2>").append(esc(shop.getString("name"))).append("</h2><p>").append(esc(shop.getString("address")))
				.append("</p><ul>");
		for (Object t : shop.getJSONArray("tels")) {
			JSONObject tn = (JSONObject) t;
			body.append("<li><a href=\"tel:").append(esc(tn.getString("tel_num"))).append("\">").append(esc(tn.getString("tel_des")))
					.append(' ').append(esc(tn.getString("tel_num"))).append("</a></li>");
		}
		body.append("</ul>");
	}

	/**
	 * The correction forms (shopid or sid, the number as t or tel, app and uid as the app sends them)
	 * and the contact form. The form posts to the correction endpoint with the page's kind as errortype;
	 * a script sends it and tells the result by alert(), which the correction screens read.
	 */
	String correction(YellowPageServer.Call c, StringBuilder body) {
		String kind = c.path.equals("/contact") ? "contact" : c.path.startsWith("/correction-") ? c.path.substring(12) : "index";
		String shopId = c.params.containsKey("sid") ? c.p("sid") : c.p("shopid");
		String tel = Data.digits(c.params.containsKey("tel") ? c.p("tel") : c.p("t"));
		JSONObject shop = server.data.shop(shopId);
		if (shop == null && shopId.length() > 0) {
			return null;
		}
		if (shop == null && tel.length() > 0) {
			shop = server.data.shopByTel(tel);
		}
		String[] kinds = { "name", "纠正店名", "tels", "纠正电话", "others", "其他纠错", "private", "私人号码", "feedback", "用户反馈",
				"add", "添加商户", "contact", "联系客服", "index", "纠错" };
		String title = "";
		for (int i = 0; i < kinds.length; i += 2) {
			if (kinds[i].equals(kind)) {
				title = kinds[i + 1];
			}
		}
		if (shop != null) {
			shop(shop, body);
		}
		if (tel.length() > 0) {
			body.append("<p>号码 ").append(tel).append("</p>");
		}
		body.append("<form method=\"post\" action=\"/correction/\">");
		String[][] fields = { { "shopid", shop == null ? "" : shop.getString("id") }, { "tel", tel }, { "errortype", kind },
				{ "apikey", c.p("apikey") }, { "app", c.p("app") }, { "uid", c.p("uid") }, { "ref", c.p("ref") } };
		for (String[] f : fields) {
			body.append("<input type=\"hidden\" name=\"").append(f[0]).append("\" value=\"").append(esc(f[1])).append("\">");
		}
		if (kind.equals("add")) {
			body.append("<p>店名 <input type=\"text\" name=\"name\"></p>");
		}
		body.append("<p><textarea name=\"content\"></textarea></p><p><input type=\"submit\" value=\"提交\"></p></form>");
		body.append("<script>document.forms[0].onsubmit=function(){var f=this,p=[],x=new XMLHttpRequest();")
				.append("for(var i=0;i<f.elements.length;i++){if(f.elements[i].name)p.push(encodeURIComponent(f.elements[i].name)+'='+encodeURIComponent(f.elements[i].value));}")
				.append("x.onload=function(){alert(JSON.parse(x.responseText).status=='0'?'提交成功':'提交失败');};")
				.append("x.open('POST',f.action);x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');x.send(p.join('&'));return false;};</script>");
		return title;
	}

	/** The in-call ad page of a number: its shop and that shop's offers, its tag; the page closes itself on request. */
	String ad(YellowPageServer.Call c, StringBuilder body) {
		String tel = Data.digits(c.p("tel"));
		if (tel.length() == 0) {
			return null;
		}
		JSONObject shop = server.data.shopByTel(tel);
		if (shop != null) {
			body.append("<h2>").append(esc(shop.getString("name"))).append("</h2><ul>");
			for (JSONObject ad : server.data.list("ads")) {
				if (ad.getString("shop").equals(shop.getString("id"))) {
					body.append("<li>").append(esc(ad.getString("title"))).append(' ').append(esc(ad.getString("subtitle")))
							.append(' ').append(esc(ad.getString("price"))).append("</li>");
				}
			}
			body.append("</ul>");
		}
		JSONObject tag = server.tagOf(tel);
		if (tag != null) {
			body.append("<p>").append(esc(tag.getString("type"))).append(' ').append(tag.getIntValue("num")).append("</p>");
		}
		body.append("<p><a href=\"javascript:VelrotoPage.closeADActivity()\">关闭</a></p>");
		return "号码 " + tel;
	}

	/** The orders, or the one order_no names, each with its shop. */
	String orders(YellowPageServer.Call c, StringBuilder body) {
		body.append("<ul>");
		int n = 0;
		for (JSONObject order : server.data.list("orders")) {
			if (c.p("order_no").length() > 0 && !c.p("order_no").equals(order.getString("order_no"))) {
				continue;
			}
			JSONObject shop = server.data.shop(order.getString("shop"));
			body.append("<li>").append(esc(order.getString("order_no"))).append(' ').append(esc(order.getString("service_name")))
					.append(' ').append(esc(order.getString("describe"))).append(' ').append(shop == null ? "" : esc(shop.getString("name")))
					.append("</li>");
			n++;
		}
		body.append("</ul>");
		return n == 0 && c.p("order_no").length() > 0 ? null : "我的订单";
	}

	/** The site's front page and the business centre: the user's shops (by number), the categories and the cities. */
	String front(YellowPageServer.Call c, StringBuilder body) {
		String uid = Data.digits(c.p("uid"));
		if (uid.length() > 0) {
			body.append("<p>").append(uid).append("</p>");
			JSONObject shop = server.data.shopByTel(uid);
			if (shop != null) {
				shop(shop, body);
			}
		}
		body.append("<ul>");
		for (JSONObject cg : server.data.list("categories")) {
			body.append("<li>").append(esc(cg.getString("name"))).append("</li>");
		}
		body.append("</ul><ul>");
		for (JSONObject city : server.data.list("cities")) {
			body.append("<li>").append(esc(city.getString("name"))).append("</li>");
		}
		body.append("</ul>");
		return c.path.startsWith("/bizctr/") || String.valueOf(c.host).startsWith("mp.") ? "商家中心" : "黄页";
	}
}

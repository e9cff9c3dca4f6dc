package com.velroto.sdk.smartsms.bridge;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

/**
 * Contract for loading a dex jar and calling its methods by name with an SMS's number and content,
 * optionally with a JSON template; results come back as strings, and reload replaces an already
 * loaded jar.
 */
public interface IProxy{
    /**
     * 加载dex
     * @param context
     */
    public void load(Context context, File dexJarFile);

    public void reload(Context context, File dexJarFile);

    /**
     * 调用dex方法，并将方法的结果返回
     * @param content 短信内容
     * @return 调用方法的结果
     */
	String invoke(String methodName, String tel, String content);
	
	String invoke(String methodName, String tel, String content,JSONObject template);
}

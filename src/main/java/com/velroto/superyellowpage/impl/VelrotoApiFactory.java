/*
 * Hands out the SDK's API implementations behind their interfaces. Each Context-based create
 * method asks the shared objCash for a fixed implementation class. It passes the constructor
 * signature, a single Context, along with the Context to give it. Any exception is printed and
 * becomes a null return, so callers must null-check. createLocationApi alone constructs its
 * implementation directly.
 */
package com.velroto.superyellowpage.impl;

import android.content.Context;

import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.CacheManageApi;
import com.velroto.superyellowpage.FileDecoderApi;
import com.velroto.superyellowpage.LocalCacheServiceApi;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.ObjCash;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.biz.callLogInfoBatch.CallLogInfoBatchApi;
import com.velroto.superyellowpage.biz.callLogInfoBatch.CallLogInfoBatchImpl;
import com.velroto.superyellowpage.biz.footMark.FootMarkManager;
import com.velroto.superyellowpage.biz.footMark.intfImpl.FootMarkManagerDefaultImpl;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.recognition.impl.RecognitionTagApiImpl;

public class VelrotoApiFactory {

    /**
     * Location provider choices accepted by createLocationApi.
     */
    public enum LocationMode {
        BDLOCATION, AMAPLOCATION, YULORELOCATION
    }

    /**
     * Built once by ObjCashHandler.init() when the class loads, and shared by every Context-based
     * create method below.
     */
    private static ObjCash objCash = ObjCashHandler.init();

    public static YellowPageApi createYellowPageApi(Context ctx) {
        try {
            // The Class array picks the constructor taking a Context, and ctx is the argument
            // handed to it. The result is cast to the interface, so a mismatched object throws
            // here and ends in the catch as null.
            return (YellowPageApi) objCash.getObj(YellowPageApiImpl.class,
                    new Class[]{Context.class}, ctx);
        } catch (Exception e) {
            // The failure goes only to standard error; the caller sees null, not the exception.
            e.printStackTrace();
            return null;
        }
    }

    public static LocalCacheServiceApi createLocalCacheServiceApi(Context ctx) {
        try {
            return (LocalCacheServiceApi) objCash.getObj(
                    LocalCacheServiceApiImpl.class,
                    new Class[]{Context.class}, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CallLogInfoBatchApi createCallLogInfoBatch(Context ctx) {
        try {
            return (CallLogInfoBatchApi) objCash.getObj(
                    CallLogInfoBatchImpl.class,
                    new Class[]{Context.class}, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static FootMarkManager createFootMarkManager(Context ctx) {
        try {
            return (FootMarkManager) objCash.getObj(FootMarkManagerDefaultImpl.class,
                    new Class[]{Context.class}, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AuthenticationApi createAuthenticationApi(Context ctx) {
        try {
            return (AuthenticationApi) objCash.getObj(
                    AuthenticationApiImpl.class,
                    new Class[]{Context.class}, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static FileDecoderApi createFileDecoderApi(Context ctx) {
        try {
            // The decoder interface is served by PkgDecoderApiImpl, whose name does not match the
            // interface.
            return (FileDecoderApi) objCash.getObj(
                    PkgDecoderApiImpl.class,
                    new Class[]{Context.class}, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CacheManageApi createCacheManageApi(Context ctx) {
        try {
            return (CacheManageApi) objCash.getObj(
                    CacheManageApiImpl.class,
                    new Class[]{Context.class}, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other factories, this skips objCash and takes no Context, so each call returns a
     * new LocationApiImpl and never null.
     */
    public static LocationApi createLocationApi(LocationMode mode) {
        LocationApi locationApi;
        locationApi = new LocationApiImpl();
        return locationApi;
    }

    public static RecognitionTagApi createRecognitionTagApi(Context ctx) {
        try {
            return (RecognitionTagApi) objCash.getObj(
                    RecognitionTagApiImpl.class,
                    new Class[]{Context.class}, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}

/*
 * A process-wide factory for the app's business-logic objects, reached only through init(). That
 * call builds one instance, whose constructor takes an ObjCash from ObjCashHandler.init(). Most
 * create methods ask that object for an instance by implementation class, with either no arguments
 * or one Context constructor argument, and cast the result to the matching interface; the guarded
 * ones print any exception and return null. Two decoders sit in static fields instead and are
 * built lazily with double-checked locking on the class, so they are usable without init(). A few
 * create methods have no try block, so their failures reach the caller.
 */
package com.velroto.superyellowpage.biz;

import android.content.Context;

import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.ObjCash;
import com.velroto.superyellowpage.ObjProducer;
import com.velroto.superyellowpage.biz.AppInfoImpl.AppInfoManagerDefault;
import com.velroto.superyellowpage.biz.auth.AuthenticationBiz;
import com.velroto.superyellowpage.biz.auth.AuthenticationBizImpl;
import com.velroto.superyellowpage.biz.auth.AuthenticationManagerDefalult;
import com.velroto.superyellowpage.biz.category.CategoryListBiz;
import com.velroto.superyellowpage.biz.category.CategoryListBizImpl;
import com.velroto.superyellowpage.biz.detail.CallRecordsBiz;
import com.velroto.superyellowpage.biz.detail.CallRecordsBizImpl;
import com.velroto.superyellowpage.biz.detail.RecognitionTagBiz;
import com.velroto.superyellowpage.biz.detail.RecognitionTagBizImpl;
import com.velroto.superyellowpage.biz.detail.ShopDetailBiz;
import com.velroto.superyellowpage.biz.detail.ShopDetailBizImpl;
import com.velroto.superyellowpage.biz.favoritiesOpt.FavoritiesNetworkBiz;
import com.velroto.superyellowpage.biz.favoritiesOpt.FavoritiesNetworkBizImpl;
import com.velroto.superyellowpage.biz.icache.IcacheBiz;
import com.velroto.superyellowpage.biz.icache.IcacheBizImpl;
import com.velroto.superyellowpage.biz.nearby.NearlyListBiz;
import com.velroto.superyellowpage.biz.nearby.NearlyListBizImpl;
import com.velroto.superyellowpage.biz.offlinefile.CityDataBiz;
import com.velroto.superyellowpage.biz.offlinefile.CityDataBizImpl;
import com.velroto.superyellowpage.biz.offlinefile.FilePkgBiz;
import com.velroto.superyellowpage.biz.offlinefile.FilePkgBizImpl;
import com.velroto.superyellowpage.biz.offlinefile.HomeDataBiz;
import com.velroto.superyellowpage.biz.offlinefile.HomeDataBizImpl;
import com.velroto.superyellowpage.biz.orderStatus.OrderStatusDataBiz;
import com.velroto.superyellowpage.biz.orderStatus.OrderStatusDataBizImpl;
import com.velroto.superyellowpage.biz.push.PushBiz;
import com.velroto.superyellowpage.biz.push.PushBizImpl;
import com.velroto.superyellowpage.biz.search.SearchBiz;
import com.velroto.superyellowpage.biz.search.SearchBizImpl;
import com.velroto.superyellowpage.biz.statics.StaticBizImpl;
import com.velroto.superyellowpage.biz.statics.StaticsBiz;
import com.velroto.superyellowpage.business.CategoryDatDecoder;
import com.velroto.superyellowpage.business.TelNumberDatDecoder;
import com.velroto.superyellowpage.business.TelNumberTagDecoder;
import com.velroto.superyellowpage.business.WhitelistDecoder;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBizImpl;
import com.velroto.superyellowpage.impl.ObjCashHandler;

public class LogicBizFactory {
	/**
	 * The single factory; it stays null until the first init() call and is only ever assigned
	 * there.
	 */
	private static LogicBizFactory mLogicBizFactory;
	/**
	 * Source of every object the instance methods hand out; it is assigned once in the constructor
	 * and read by each create method below.
	 */
	private ObjCash objCash = null;
	/**
	 * Static, so one decoder is shared by all callers and exists independently of the factory
	 * instance; createTelNumberTagDecoder creates it on first request.
	 */
	private static TelNumberTagDecoder telNumberTagDecoder;
	/**
	 * Same lifecycle as telNumberTagDecoder; createWhitelistDecoder creates it.
	 */
	private static WhitelistDecoder whitelistDecoder;

	public static TelNumberTagDecoder createTelNumberTagDecoder() {
		// The unlocked check skips synchronization once the decoder exists. The second check
		// inside the lock stops a thread that waited for the lock from building another decoder
		// after the first thread has finished.
		if (telNumberTagDecoder == null) {
			synchronized (LogicBizFactory.class) {
				if (telNumberTagDecoder == null) {
					telNumberTagDecoder = new TelNumberTagDecoder();
				}
			}
		}
		return telNumberTagDecoder;
	}

	/**
	 * Same pattern and the same class lock as createTelNumberTagDecoder, so first-time creation of
	 * either decoder and of the factory never runs at the same time.
	 */
	public static WhitelistDecoder createWhitelistDecoder() {
		if (whitelistDecoder == null) {
			synchronized (LogicBizFactory.class) {
				if (whitelistDecoder == null) {
					whitelistDecoder = new WhitelistDecoder();
				}
			}
		}
		return whitelistDecoder;
	}

	/**
	 * Private, so instances come only from init(); the ObjCash is fetched here, once per factory.
	 */
	private LogicBizFactory() {
		objCash = ObjCashHandler.init();
	}

	/**
	 * Every caller receives the same factory; only the first call, guarded like the decoder
	 * methods, runs the constructor.
	 */
	public static LogicBizFactory init() {
		if (mLogicBizFactory == null) {
			synchronized (LogicBizFactory.class) {
				if (mLogicBizFactory == null) {
					mLogicBizFactory = new LogicBizFactory();
				}
			}
		}
		return mLogicBizFactory;
	}

	public IcacheBiz createIcacheBiz(Context context) {
		try {
			// The Class array gives the parameter types matching the arguments that follow, here a
			// single Context.
			Object object = objCash.getObj(IcacheBizImpl.class,
					new Class[] { Context.class }, context);
			return (IcacheBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public OrderStatusDataBiz createOrderStatusDataBiz(Context context) {
		try {
			Object object = objCash.getObj(OrderStatusDataBizImpl.class,
					new Class[] { Context.class }, context);
			return (OrderStatusDataBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public FavoritiesNetworkBiz createFavoritiesNetworkBiz() {
		try {
			// Class-only form of getObj: no parameter types or arguments are passed.
			Object object = objCash.getObj(FavoritiesNetworkBizImpl.class);

			return (FavoritiesNetworkBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public FavoritesShopDaoBiz createFavoritesShopDaoBiz(Context context) {
		try {
			Object object = objCash.getObj(FavoritesShopDaoBizImpl.class,
					new Class[] { Context.class }, context);
			return (FavoritesShopDaoBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public CategoryDatDecoder createCategoryDatDecoder() {
		try {
			// Uses the explicit form with a null type array and an empty argument array, where
			// createTelNumberDatDecoder uses the class-only form.
			Object object = objCash.getObj(CategoryDatDecoder.class, null,
					new Object[0]);
			return (CategoryDatDecoder) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public TelNumberDatDecoder createTelNumberDatDecoder() {
		try {
			Object object = objCash.getObj(TelNumberDatDecoder.class);
			return (TelNumberDatDecoder) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public SharedPreferencesUtility createSharedPreferencesUtility(
			Context context) {
		// Instead of a class to construct, this passes the context and an ObjProducer whose
		// createObj builds the preferences wrapper over the file named super_yellowpage in private
		// mode. There is no try block, so an exception from getObj or the producer reaches the
		// caller.
		return objCash.getObj(SharedPreferencesUtility.class, context,
				new ObjProducer<SharedPreferencesUtility>() {

					@Override
					public SharedPreferencesUtility createObj(Context context) {
						return new SharedPreferencesUtility(context,
								"super_yellowpage",
								Context.MODE_PRIVATE);
					}
				});
	}

	public AuthenticationBiz createAuthenticationBiz(Context context) {
		try {
			Object object = objCash.getObj(AuthenticationBizImpl.class);

			return (AuthenticationBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public AuthenticationManager createAuthenticationManager() {
		// Unlike the guarded methods, a failure in getObj or a wrong type at the cast throws to
		// the caller instead of returning null.
		Object obj = objCash.getObj(AuthenticationManagerDefalult.class);
		return (AuthenticationManager) obj;
	}

	public AppInfoManager createAppInfoManagerr() {
		// Unguarded like createAuthenticationManager, so errors propagate.
		Object obj = objCash.getObj(AppInfoManagerDefault.class);
		return (AppInfoManager) obj;
	}

	public PushBiz createPushBiz() {
		try {
			Object object = objCash.getObj(PushBizImpl.class);

			return (PushBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public SearchBiz createSearchBiz(Context mContext) {
		try {

			// Context-constructor form, the same as createIcacheBiz.
			Object object = objCash.getObj(SearchBizImpl.class,
					new Class[] { Context.class }, mContext);
			return (SearchBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public StaticsBiz createStaticsBiz(final Context context) {
		try {
			Object object = objCash.getObj(StaticBizImpl.class);
			return (StaticsBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public HomeDataBiz createHomeDataBiz(Context mContext) {
		try {
			Object object = objCash.getObj(HomeDataBizImpl.class,
					new Class[] { Context.class }, mContext);
			return (HomeDataBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public FilePkgBiz createFilePkgBiz(Context mContext) {
		try {
			Object object = objCash.getObj(FilePkgBizImpl.class, new Class[] { Context.class }, mContext);

			return (FilePkgBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public CityDataBiz createCityDataBiz() {
		try {
			Object object = objCash.getObj(CityDataBizImpl.class);

			return (CityDataBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	public CategoryListBiz createCategoryListBiz(Context mContext) {
		try {
			Object object = objCash.getObj(CategoryListBizImpl.class);

			return (CategoryListBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public NearlyListBiz createNearlyListBiz(Context context) {
		try {
			Object object = objCash.getObj(NearlyListBizImpl.class);
			return (NearlyListBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public RecognitionTagBiz createRecognitionTagBiz(Context mContext) {
		try {
			Object object = objCash.getObj(RecognitionTagBizImpl.class, new Class[] { Context.class }, mContext);

			return (RecognitionTagBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public CallRecordsBiz createCallRecordsBiz(Context mContext) {
		try {
			Object object = objCash.getObj(CallRecordsBizImpl.class, new Class[] { Context.class }, mContext);

			return (CallRecordsBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public ShopDetailBiz createShopDetailBiz(Context mContext) {
		try {
			Object object = objCash.getObj(ShopDetailBizImpl.class, new Class[] { Context.class }, mContext);

			return (ShopDetailBiz) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}

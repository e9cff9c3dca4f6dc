/*
 * Hands out the row-mapping handlers used on database cursors, with one create method per handler
 * type. A single factory instance is built lazily by init(). Every create method goes through the
 * mObjCash obtained from ObjCashHandler.init() when that instance is constructed. Each method asks
 * mObjCash.getObj for the handler's class and casts the result. Any exception becomes a printed
 * stack trace and a null return, so callers must check for null. The two recognize methods also
 * pass a Context through to getObj.
 */
package com.velroto.superyellowpage.db.handler;

import android.content.Context;

import com.velroto.superyellowpage.ObjCash;
import com.velroto.sdk.smartsms.db.handler.InterceptHandler;
import com.velroto.superyellowpage.impl.ObjCashHandler;

public class CursorHandlerFactory {
    /**
     * Holds the single factory instance; init() sets it once and nothing here clears it.
     */
    private static CursorHandlerFactory mCursorHandlerFactory;
    /**
     * Resolved once, during construction of the factory, and shared by every create method that
     * follows.
     */
    private ObjCash mObjCash = ObjCashHandler.init();

    /**
     * Private, so init() is the only way to obtain a factory.
     */
    private CursorHandlerFactory() {
    }

    public static CursorHandlerFactory init() {
        // The first null check skips the lock once the instance exists; the second check, made
        // under the class lock, stops two threads that both saw null from each building a factory.
        if (mCursorHandlerFactory == null) {
            synchronized (CursorHandlerFactory.class) {
                if (mCursorHandlerFactory == null) {
                    mCursorHandlerFactory = new CursorHandlerFactory();
                }
            }
        }
        return mCursorHandlerFactory;
    }

    /**
     * Pattern shared by the create methods: getObj receives the handler class and the result is
     * cast to that type. Any exception, including a failed cast, is printed and reported as null.
     */
    public CustomFindHandler createCustomFindHandler() {
        try {
            return (CustomFindHandler) mObjCash.getObj(CustomFindHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public CustomHandler createCustomHandler() {
        try {
            return (CustomHandler) mObjCash.getObj(CustomHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public CustomHandlerList createCustomHandlerList() {
        try {
            return (CustomHandlerList) mObjCash.getObj(CustomHandlerList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public GrouponHandler createGrouponHandler() {
        try {
            return (GrouponHandler) mObjCash.getObj(GrouponHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public GrouponFindHandler createGrouponFindHandler() {
        try {
            return (GrouponFindHandler) mObjCash.getObj(GrouponFindHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public GrouponHandlerList createGrouponHandlerList() {
        try {
            return (GrouponHandlerList) mObjCash.getObj(GrouponHandlerList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public MemoryImageHandler createMemoryImageHandler() {
        try {
            return (MemoryImageHandler) mObjCash.getObj(MemoryImageHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public RecognizeFindHandler createRecognizeFindHandler() {
        try {
            return (RecognizeFindHandler) mObjCash.getObj(RecognizeFindHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public RecognizeHandler createRecognizeHandler(Context context) {
        try {
            // Uses the getObj overload that takes a parameter-type array followed by arguments;
            // Context.class and context are passed side by side and must stay matched in order and
            // count.
            return (RecognizeHandler) mObjCash.getObj(RecognizeHandler.class, new Class[]{Context.class}, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public FavoritesShopHandler createFavoritesShopHandler() {
        try {
            return (FavoritesShopHandler) mObjCash.getObj(FavoritesShopHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public RecognizeHandlerList createRecognizeHandlerList(Context context) {
        try {
            // Same Context-taking getObj call as createRecognizeHandler, here for the list
            // handler.
            return (RecognizeHandlerList) mObjCash.getObj(RecognizeHandlerList.class, new Class[]{Context.class}, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public TelephoneHandler createTelephoneHandler() {
        try {
            return (TelephoneHandler) mObjCash.getObj(TelephoneHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public TelephoneFindHandler createTelephoneFindHandler() {
        try {
            return (TelephoneFindHandler) mObjCash.getObj(TelephoneFindHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The name has a lower-case t; the method returns a TelephoneHandlerList.
     */
    public TelephoneHandlerList createtelephoneHandlerList() {
        try {
            return (TelephoneHandlerList) mObjCash.getObj(TelephoneHandlerList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the TagHandlerList handler, even though the method name says Mark; createMarkHandler
     * likewise yields a TagHandler.
     */
    public TagHandlerList createMarkHanderList() {
        try {
            return (TagHandlerList) mObjCash.getObj(TagHandlerList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public TagHandler createMarkHandler() {
        try {
            return (TagHandler) mObjCash.getObj(TagHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the TagCatHandlerList handler under the Sign name; createSignHandler likewise yields
     * a TagCatHandler.
     */
    public TagCatHandlerList createSignHandlerList() {
        try {
            return (TagCatHandlerList) mObjCash.getObj(TagCatHandlerList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public TagCatHandler createSignHandler() {
        try {
            return (TagCatHandler) mObjCash.getObj(TagCatHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public DianPingHandler createDianPingHandler() {
        try {
            return (DianPingHandler) mObjCash.getObj(DianPingHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public DianPingFindHandler createDianPingFindHandler() {
        try {
            return (DianPingFindHandler) mObjCash.getObj(DianPingFindHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * InterceptHandler is the only handler type here imported from another package, yet it is
     * resolved through the same mObjCash.
     */
    public InterceptHandler createInterceptHandler() {
        try {
            return (InterceptHandler) mObjCash.getObj(InterceptHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a NecessaryLogsHandlerList, or null if getObj or the cast throws.
     */
    public NecessaryLogsHandlerList createNecessaryLogsHandlerList() {
        try {
            return (NecessaryLogsHandlerList) mObjCash.getObj(NecessaryLogsHandlerList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Hands out one shared business-layer object for each data area, built lazily on first request.
 * Every create method uses double-checked locking on the DAOBizFactory class. An unlocked null
 * check skips synchronization once the object exists, and a second check under the lock stops two
 * threads from both constructing it. The Context given on the first call is the one the instance
 * keeps, and later calls ignore their argument and return the cached object.
 */
package com.velroto.superyellowpage.db.biz;

import android.content.Context;

import com.velroto.sdk.smartsms.db.InterceptDaoBiz;

public class DAOBizFactory {

    /**
     * Unlike the other holders this field is public, so callers can read or replace it without
     * going through createNecessaryLogsDaoBiz.
     */
    public static NecessaryLogsDaoBiz necessaryLogsDaoBiz;
    /**
     * Each holder stays null until its create method first runs, and after that it stays set for
     * the life of the class.
     */
    private static MemoryImageDaoBiz memoryImageDaoBiz;
    private static TelephoneDaoBiz telephoneDaoBiz;
    private static GrouponDaoBiz grouponDaoBiz;
    private static CustomDaoBiz customDaoBiz;
    private static RecognizeDaoBiz recognizeDaoBiz;
    private static TagCatDaoBiz signDaoBiz;
    private static DianPingDaoBiz dianPingDaoBiz;
    private static TagDaoBiz markDaoBiz;
    private static InterceptDaoBiz interceptDaoBiz;

    public static GrouponDaoBiz createGrouponDaoBiz(Context context) {
        if (grouponDaoBiz == null) {
            // All creators share this one class lock, so first-time builds of different types wait
            // on each other, not only builds of the same type.
            synchronized (DAOBizFactory.class) {
                if (grouponDaoBiz == null) {
                    // The impl is built from this first caller's context, and every later caller
                    // gets this same object back.
                    grouponDaoBiz = new GrouponDaoBizImpl(context);
                }
            }
        }
        return grouponDaoBiz;
    }

    public static MemoryImageDaoBiz createMemoryImageDaoBiz(Context c) {
        if (memoryImageDaoBiz == null) {
            synchronized (DAOBizFactory.class) {
                if (memoryImageDaoBiz == null) {
                    memoryImageDaoBiz = new MemoryImageDaoBizImpl(c);
                }
            }
        }
        return memoryImageDaoBiz;
    }

    public static CustomDaoBiz createCustomDaoBiz(Context context) {
        if (customDaoBiz == null) {
            synchronized (DAOBizFactory.class) {
                if (customDaoBiz == null) {
                    customDaoBiz = new CustomDaoBizImpl(context);
                }
            }
        }
        return customDaoBiz;
    }

    public static RecognizeDaoBiz createRecognizeDaoBiz(Context context) {
        if (recognizeDaoBiz == null) {
            synchronized (DAOBizFactory.class) {
                if (recognizeDaoBiz == null) {
                    recognizeDaoBiz = new RecognizeDaoBizImpl(context);
                }
            }
        }
        return recognizeDaoBiz;
    }

    public static TelephoneDaoBiz createTelephoneDaoBiz(Context context) {
        if (telephoneDaoBiz == null) {
            synchronized (DAOBizFactory.class) {
                if (telephoneDaoBiz == null) {
                    telephoneDaoBiz = new TelephoneDaoBizImpl(context);
                }
            }
        }
        return telephoneDaoBiz;
    }

    /**
     * The markDaoBiz holder gets a TagDaoBizImpl, while createTagDaoBiz below fills signDaoBiz
     * with a TagCatDaoBizImpl. Keep each method paired with its own field when editing.
     */
    public static TagDaoBiz createMarkDaoBiz(Context context) {
        if (markDaoBiz == null) {
            synchronized (DAOBizFactory.class) {
                if (markDaoBiz == null) {
                    markDaoBiz = new TagDaoBizImpl(context);
                }
            }
        }
        return markDaoBiz;
    }

    public static TagCatDaoBiz createTagDaoBiz(Context context) {
        if (signDaoBiz == null) {
            synchronized (DAOBizFactory.class) {
                if (signDaoBiz == null) {
                    signDaoBiz = new TagCatDaoBizImpl(context);
                }
            }
        }
        return signDaoBiz;
    }

    public static DianPingDaoBiz createDianPingDaoBiz(Context context) {
        if (dianPingDaoBiz == null) {
            synchronized (DAOBizFactory.class) {
                if (dianPingDaoBiz == null) {
                    dianPingDaoBiz = new DianPingDaoBizImpl(context);
                }
            }
        }
        return dianPingDaoBiz;
    }

    /**
     * The interface comes from another package, but InterceptDaoBizImpl is not imported, so it
     * resolves to this package.
     */
    public static InterceptDaoBiz createInterceptDaoBiz(Context context) {
        if (interceptDaoBiz == null) {
            synchronized (DAOBizFactory.class) {
                if (interceptDaoBiz == null) {
                    interceptDaoBiz = new InterceptDaoBizImpl(context);
                }
            }
        }
        return interceptDaoBiz;
    }

    public static NecessaryLogsDaoBiz createNecessaryLogsDaoBiz(Context context) {
        if (necessaryLogsDaoBiz == null) {
            synchronized (DAOBizFactory.class) {
                if (necessaryLogsDaoBiz == null) {
                    necessaryLogsDaoBiz = new NecessaryLogsDaoBizImpl(context);
                }
            }
        }
        return necessaryLogsDaoBiz;
    }
}

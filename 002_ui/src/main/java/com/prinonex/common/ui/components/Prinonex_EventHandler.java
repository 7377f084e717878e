/*
 * Abstract dispatcher that runs a menu action by class name through reflection, with a static slot
 * holding one shared handler that is set from outside. The concrete invokeActionMethod overloads
 * load the named class, create an instance with its no-argument constructor and call its
 * performAction method. The ChartPanel-returning variants return null here, and the two abstract
 * overloads are left to subclasses.
 */
package com.prinonex.common.ui.components;

import java.lang.reflect.Method;

import org.jfree.chart.ChartPanel;
import org.openide.util.Exceptions;

public abstract class Prinonex_EventHandler {
    private static Prinonex_EventHandler _singleton;

    public static Prinonex_EventHandler getSingleton() {
        return _singleton;
    }

    public static void setSingleton(Prinonex_EventHandler _singleton) {
        Prinonex_EventHandler._singleton = _singleton;
    }

    public ClassLoader getReferenceClassLoader() {
        return Prinonex_EventHandler.class.getClassLoader();
    }

    public void invokeActionMethod(String classRef) {
        invokeActionMethod(classRef, false);
    }

    /**
     * Class.forName uses the loader that defined this class, and getDeclaredMethod finds only a
     * no-argument performAction declared on the named class itself, not an inherited one; any
     * failure in loading, construction or the call is reported and swallowed.
     */
    public void invokeActionMethod(String classRef, boolean isCustomTrack) {
        try {
            Class<?> actionClass = Class.forName(classRef);
            Method performAction = actionClass.getDeclaredMethod("performAction");
            Object action = actionClass.newInstance();
            performAction.invoke(action);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public void invokeActionMethod(String classRef, String parameter) {
        invokeActionMethod(classRef, parameter, false);
    }

    /**
     * Follows the same reflective steps as the two-argument form above.
     */
    public void invokeActionMethod(String classRef, String parameter, boolean isCustomTrack) {
        try {
            Class<?> actionClass = Class.forName(classRef);
            Method performAction = actionClass.getDeclaredMethod("performAction");
            Object action = actionClass.newInstance();
            performAction.invoke(action);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Base versions return null; subclasses override them to build and return a chart.
     */
    public ChartPanel nctInvokeActionMethod(String classRef, String parameter, boolean isCustomTrack) {
        return null;
    }

    public ChartPanel overburdenInvokeActionMethod(String classRef, String parameter, boolean isCustomTrack) {
        return null;
    }

    public ChartPanel porepressureInvokeActionMethod(String classRef, String parameter, boolean isCustomTrack) {
        return null;
    }

    public ChartPanel compositorInvokeActionMethod(String classRef, String parameter, boolean isCustomTrack) {
        return null;
    }

    public abstract void invokeActionMethod(String methodname, Object object);
    public abstract void invokeActionMethod(String classRef, String parameter, String customTrack);
}

/*
 * Gives the application one shared PrinonexResizableComponentMover with auto layout switched on,
 * built when getInstance is first called, and lets callers register or deregister single
 * components or arrays of them with it.
 */
package com.prinonex.common.utils;

import java.awt.Component;

/**
 * Single instance wrapping one PrinonexResizableComponentMover, shared by every component registered
 * through it.
 */
public class PrinonexDraggingUtil {
    private static PrinonexDraggingUtil singletone = null;
    
    private final PrinonexResizableComponentMover componentMover;
    
    public static PrinonexDraggingUtil getInstance(){
      // Every call after the first returns the same object, so all registrations go to one mover.
      if(singletone == null){
        singletone = new PrinonexDraggingUtil();
      }
      
      return singletone;
    }
    
    public void addMoverListener(Component[] componentArray){
      
      for(Component c:componentArray){
        componentMover.registerComponent(c);
      }
    }
    
    public void removeMoverListener(Component[] componentArray){
      
      for(Component each:componentArray){
        componentMover.deregisterComponent(each);
      }
    }
    
    public void addMoverListener(Component each){      
        componentMover.registerComponent(each);
    }
    
    public void removeMoverListener(Component each){      
        componentMover.deregisterComponent(each);
    }
    
    private PrinonexDraggingUtil(){
      componentMover = new PrinonexResizableComponentMover();
      // Set once here, so every component registered through this class gets the same layout
      // behaviour.
      componentMover.setAutoLayout(true);
      
    }
}

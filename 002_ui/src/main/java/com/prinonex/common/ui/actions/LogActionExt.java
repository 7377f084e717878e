/*
 * Extends the NetBeans log action only to change the name it shows to Program Log.
 */
package com.prinonex.common.ui.actions;

import java.util.logging.Logger;

import org.netbeans.core.actions.LogAction;

public class LogActionExt extends LogAction {
  public String getName() {
      return "Program Log";
  }
  private static final Logger LOG = Logger.getLogger(LogActionExt.class.getName());
}

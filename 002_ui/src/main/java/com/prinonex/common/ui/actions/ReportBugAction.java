/*
 * Menu action that opens a bug-report web page in the system browser through BrowserLauncher.
 * performAction runs synchronously because asynchronous() returns false. It takes its address from
 * getSupportURL, and any failure to launch is printed to standard output instead of being thrown.
 */
package com.prinonex.common.ui.actions;

import com.prinonex.common.utils.BrowserLauncher;

import java.util.logging.Logger;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public class ReportBugAction extends CallableSystemAction {
    private static final String PRINONEX_SUPPORT_URL = "http://bugtracker.example:9090/BugReport/bugReporter/create";
  

    @Override
    public void performAction() {
        try {
            BrowserLauncher.openURL(getSupportURL());
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
        }
    }

    @Override
    protected String iconResource() {
        return "com/prinonex/common/ui/icons/bug.gif";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public String getName() {
        return "Report Bug";
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }

    /**
     * Public and overridable; performAction always reads the address through this method, so a
     * subclass can point it elsewhere.
     */
    public String getSupportURL() {
        return PRINONEX_SUPPORT_URL;
    }
    private static final Logger LOG = Logger.getLogger(ReportBugAction.class.getName());
}

/*
 * A lazily created singleton holds menu descriptors, read from resources/PopupMenu.xml under the
 * working directory on the first getinstance call. Each call to getPrinonexProjectPopMenu rebuilds
 * a Custom Tracks JMenu from those descriptors. Every generated item forwards its action command
 * to the event handler installed through setEventHandler, which runs the named action class. reset
 * discards the instance, so the next getinstance reads the file again.
 */
package com.prinonex.common.ui.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonModel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.jfree.chart.ChartPanel;

public class PrinonexProjectPopupManager
{
    private static PrinonexProjectPopupManager singleton;

    private JMenu prinonexProjectPopMenu;

    private Prinonex_EventHandler eventHandler;

    /**
     * @return the eventHandler
     */
    public Prinonex_EventHandler getEventHandler()
    {
        return eventHandler;
    }

    /**
     * @param eventHandler the eventHandler to set
     */
    public void setEventHandler(Prinonex_EventHandler eventHandler)
    {
        this.eventHandler = eventHandler;
    }

    /**
     * The same list object that the unmarshalled encapsulator holds; reset clears it in place.
     */
    List<PrinonexPopupMenuDescriptor> menuDescriptors;

    protected PrinonexProjectPopupManager()
    {

    }

    /**
     * Clears the descriptors and drops the menu, handler and submenu listener before discarding
     * the instance; a later getinstance builds a fresh one and reads the file again.
     */
    public static void reset()
    {
        if (singleton != null)
        {
            singleton.menuDescriptors.clear();

            singleton.prinonexProjectPopMenu = null;
            singleton.eventHandler = null;
            singleton.subMenuAction = null;

            singleton = null;
        }

    }

    public static PrinonexProjectPopupManager getinstance()
    {

        if (singleton == null)
        {
            singleton = new PrinonexProjectPopupManager();
            singleton.init();
        }

        return singleton;
    }

    /**
     * Rebuilds the menu on every call, so each caller gets new Swing components. With an empty or
     * null descriptor list no new menu is made, and the previous menu is returned, or null if none
     * was ever built.
     */
    public JMenu getPrinonexProjectPopMenu()
    {

        _createPopup(menuDescriptors);
        // A value of true in any letter case hides the menu, but it is still returned.
        String property = System.getProperty("Dynamic_Workflow_Enabled");
        if (property != null && property.equalsIgnoreCase("true") && prinonexProjectPopMenu != null)
        {
            prinonexProjectPopMenu.setVisible(false);
        }
        return prinonexProjectPopMenu;
    }

    /**
     * A missing or unreadable file, or one with no descriptor elements, gives an empty list.
     */
    private void init()
    {

        PrinonexPopupMenuEncapsulator sPMEncapsulator = PrinonexPopupMenuEncapsulator_XML_IO.unmarshal(System.getProperty("user.dir") + File.separator + "resources" + File.separator + "PopupMenu.xml");
        if (sPMEncapsulator != null)
        {
            menuDescriptors = sPMEncapsulator.getMenuDescriptors();
        }
        else
        {
            menuDescriptors = new ArrayList<PrinonexPopupMenuDescriptor>();
        }
    }

    /**
     * A plain item's action command is its class reference alone.
     */
    ActionListener menuAction = new ActionListener()
    {

        @Override
        public void actionPerformed(ActionEvent ae)
        {
            String actionCommand = ae.getActionCommand();
            triggerPreformAction(actionCommand);
        }
    };

    /**
     * A submenu item's command holds the class reference and the parameter joined by a comma:
     * View_Lithology_Action,Density yields View_Lithology_Action and Density.
     */
    ActionListener subMenuAction = new ActionListener()
    {

        @Override
        public void actionPerformed(ActionEvent ae)
        {
            String actionCommand = ae.getActionCommand();
            String[] attributes = actionCommand.split(",");
            triggerPreformAction(attributes[0], attributes[1]);
        }
    };

    /**
     * setEventHandler must have been called before any menu item is clicked, because every trigger
     * method calls the handler directly.
     */
    public void triggerPreformAction(String actionCommand, String parameter)
    {
        eventHandler.invokeActionMethod(actionCommand, parameter, true);
    }
    
    /**
     * The ChartPanel triggers return whatever the handler's override builds; the base handler
     * returns null.
     */
    public ChartPanel triggerNCTPreformAction(String actionCommand, String parameter)
    {
        return eventHandler.nctInvokeActionMethod(actionCommand, parameter, true);
    }
    
    public ChartPanel triggerOverburdenPreformAction(String actionCommand, String parameter)
    {
        return eventHandler.overburdenInvokeActionMethod(actionCommand, parameter, true);
    }
    
    public ChartPanel triggerPorepressurePreformAction(String actionCommand, String parameter)
    {
        return eventHandler.porepressureInvokeActionMethod(actionCommand, parameter, true);
    }
    
    public ChartPanel triggerCompositorPreformAction(String actionCommand, String parameter)
    {
        return eventHandler.compositorInvokeActionMethod(actionCommand, parameter, true);
    }

    public void triggerPreformAction(String actionCommand)
    {
        eventHandler.invokeActionMethod(actionCommand, true);
    }

    /**
     * JMenu.add inserts at the given index, and Swing rejects an index greater than the current
     * item count, so descriptors must be ordered such that each position is at most the number
     * already added.
     */
    private void _createPopup(List<PrinonexPopupMenuDescriptor> menuDescriptors)
    {

        if (menuDescriptors != null)
        {
            if (menuDescriptors.size() > 0)
            {
                prinonexProjectPopMenu = new JMenu("Custom Tracks");
            }
            for (PrinonexPopupMenuDescriptor spmd : menuDescriptors)
            {

                // hasSubMenu decides the shape: false gives a single clickable item, true gives a
                // JMenu whose children come from getSubMenus.
                if (!spmd.isHasSubMenu())
                {
                    JMenuItem menuItem = new JMenuItem(spmd.getMenuName());
                    ButtonModel model = menuItem.getModel();
                    model.setActionCommand(spmd.getActionClassReference());
                    prinonexProjectPopMenu.add(menuItem, spmd.getPosition());
                    menuItem.addActionListener(menuAction);
                }
                else
                {
                    JMenu menu = new JMenu(spmd.getMenuName());
                    prinonexProjectPopMenu.add(menu, spmd.getPosition());
                    for (PrinonexSubMenuDescriptor submd : spmd.getSubMenus())
                    {
                        JMenuItem menuItem = new JMenuItem(submd.getMenuName());
                        ButtonModel model = menuItem.getModel();
                        // The comma joined here is what subMenuAction splits apart again.
                        model.setActionCommand(submd.getActionClassReference() + "," + submd.getParameter());
                        menu.add(menuItem, submd.getPosition());
                        menuItem.addActionListener(subMenuAction);
                    }
                }
            }
        }

    }
}

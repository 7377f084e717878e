/*
 * Builds a fixed four-entry popup menu tree and marshals it as the default menu file. generateXml
 * wraps the list from generateProcessNodes in an encapsulator and hands it to the XML writer.
 * Nothing here reads the file back.
 */
package com.prinonex.common.ui.components;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a default popup menu file to the same path that PrinonexProjectPopupManager.init() reads.
 */
public class PrinonexPopupMenuXmlGenerator
{
    /**
     * Resolved once when the class loads, so a later change to user.dir does not move the output
     * file.
     */
    private static String path= System.getProperty("user.dir")+File.separator+"resources"+File.separator+"PopupMenu.xml";
    /**
     * Parallel to _actionClassName: entry i of each array forms menu i, so the two arrays must
     * keep the same length and order.
     */
    private static final String[] _procesName=new String[]{"Compositer","Lithology","Pore Pressure","Results/Analysis"};

    private static final String[] _actionClassName=new String[]{"View_Compositer_action","View_Lithology_Action","View_Interpretation_Action","View_Results_Action"};


    public static void generateXml()
    {
        PrinonexPopupMenuEncapsulator encapsulator=new PrinonexPopupMenuEncapsulator();
        encapsulator.setMenuDescriptors(generateProcessNodes());
        System.out.println("generateAppProces...Marshaling");
        PrinonexPopupMenuEncapsulator_XML_IO.marshal(path, encapsulator);
        System.out.println("generateAppProcess Ended");
    }
    private static List<PrinonexPopupMenuDescriptor> generateProcessNodes()
    {
        List<PrinonexPopupMenuDescriptor> returnArray =new ArrayList<PrinonexPopupMenuDescriptor>();
        for(int i=0;i<_procesName.length;i++)
        {
            System.out.println("generateProcessNodes................"+i);

            // Each top entry gets one child, its only item (position 0), with the same name and
            // action, carrying the parameter "Density".
            PrinonexSubMenuDescriptor subPrinonexPopupMenuDescriptor=new PrinonexSubMenuDescriptor();
            subPrinonexPopupMenuDescriptor.setMenuName(_procesName[i]);
            subPrinonexPopupMenuDescriptor.setHasSubMenu(false);
            subPrinonexPopupMenuDescriptor.setPosition(0);
            subPrinonexPopupMenuDescriptor.setActionClassReference(_actionClassName[i]);
            subPrinonexPopupMenuDescriptor.setParameter("Density");

            PrinonexPopupMenuDescriptor prinonexPopupMenuDescriptor=new PrinonexPopupMenuDescriptor();
            prinonexPopupMenuDescriptor.setMenuName(_procesName[i]);
            prinonexPopupMenuDescriptor.setHasSubMenu(true);
            prinonexPopupMenuDescriptor.getSubMenus().add(subPrinonexPopupMenuDescriptor);
            // Positions 0 to 3 follow insertion order, so when the popup manager inserts each menu
            // at its position, the index equals the number of menus already present; for i = 2 the
            // menu is Pore Pressure with View_Interpretation_Action.
            prinonexPopupMenuDescriptor.setPosition(i);
            prinonexPopupMenuDescriptor.setActionClassReference(_actionClassName[i]);
            returnArray.add(prinonexPopupMenuDescriptor);
        }
        System.out.println("generateProcessNodes.......Ended.........");
        return returnArray;
    }
}

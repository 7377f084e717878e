package com.prinonex.common.utils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * Lazily created single instance holding a fixed palette of 23 colors. List order is the order the
 * colors are handed out.
 */
public class PrinonexColorProvider {
    private static PrinonexColorProvider singleton = null;

    
    private List<Color> colorList;

    
    /**
     * The instance is created on the first call, and later calls return the same one.
     */
    public static PrinonexColorProvider getInstance(){
    
        if(singleton==null){
            singleton = new PrinonexColorProvider();
        }
        
        return singleton;
    
    }
    
    private PrinonexColorProvider(){
      _createColors();
    }
    
    private void _createColors(){
        
        colorList   = new ArrayList<>();
        
        colorList.add(Color.red);
        colorList.add(Color.blue);
        colorList.add(Color.MAGENTA );
        colorList.add(new Color(255, 102, 51));//Dark Fire orange
        colorList.add(new Color(153, 51, 0));//Brown
        colorList.add(new Color(102, 51, 204));//Violet
        colorList.add(new Color(204, 204, 51));//Dark Yellow
        colorList.add(new Color(153, 153, 153));//Gray (not bright)
        colorList.add(new Color(204, 102, 51));//Moon bright
        // The palette repeats some colors, so distinct indexes do not always mean distinct colors.
        colorList.add(new Color(255, 102, 51));//Dark Fire orange
        colorList.add(new Color(153, 153, 153));//Gray (not bright)
        colorList.add(new Color(153, 0, 102));//purple
        colorList.add(Color.darkGray);//dark gray
        colorList.add(new Color(102, 0, 51));//dark violet
        colorList.add(new Color(51, 102, 102));
        colorList.add(new Color(51, 0, 51));//purple
        colorList.add(new Color(0, 0, 204));//blue shade(royal blue)
        colorList.add(new Color(102, 102, 102));//Not exactly gray but medium gray
        colorList.add(Color.black);// Black shade 
        colorList.add(new Color(102, 102, 102));//Not exactly gray but medium gray
        colorList.add(new Color(255, 102, 51));//Dark Fire orange
        colorList.add(Color.ORANGE.darker());
        colorList.add(new Color(102, 102, 153)); 
    }

    public List<Color> getColorList(){
      // A read-only view; callers cannot change the palette through it.
      return Collections.unmodifiableList(colorList);
    }
    
    public Color[] getColorArray(){
      // Returns a fresh array on each call, so changing it leaves the palette untouched.
      Color[] colors = new Color[colorList.size()];
       colorList.toArray(colors);
      
      return colors;
    }
    
    private static final Logger LOG = Logger.getLogger(PrinonexColorProvider.class.getName());
    
}

/*
 * Provides a status-line strip that the lookup creates at position 210, showing a task label, a
 * progress bar, pause and cancel buttons and a logo. Callers get the registered instance from
 * getInstance, start a display with one of the three init methods, feed it through setProgress,
 * setProxyProgress and setLabelMessage, and end it with finish. Pause and cancel only flip flags
 * after a confirmation, so worker code must poll isRunning, isPaused or isCancelButtonClicked to
 * stop. In the two timer-driven modes a java.util.Timer thread repaints the bar every 100 ms while
 * running is true, which is why running and timerTask are volatile.
 */
package com.prinonex.common.utils;

import com.prinonex.logger.PB_Logger_Utility;
import com.prinonex.product.ProductInfoRegistry;

import java.awt.Component;
import java.util.Collection;
import java.util.TimerTask;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import org.jsoup.Jsoup;
import org.openide.awt.StatusLineElementProvider;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.Lookup;

@org.openide.util.lookup.ServiceProvider(service = org.openide.awt.StatusLineElementProvider.class, position = 210)

public class PrinonexProgressPanel extends javax.swing.JPanel
	implements org.openide.awt.StatusLineElementProvider
{

    /**
     * Process-type labels stored through setProcessType; only PROCESS_TYPE_CALCULATION is checked
     * here, by isCalculationRunning.
     */
    public static final String PROCESS_TYPE_CALCULATION = "Calculation";
    public static final String PROCESS_TYPE_VIEW_LOADING = "View Loading";
    public static final String PROCESS_TYPE_OPENING_PROJECT = "Opening Project";
    public static final String PROCESS_TYPE_SAVING_PROJECT = "Saving Project";

    private boolean pauseEnabled = false;
	
	/**
	 * Cached lookup instance used by getInstance and getStatusLineElement; it stays null until a
	 * lookup finds a PrinonexProgressPanel.
	 */
	private static PrinonexProgressPanel progressPanel;
	/**
	 * Plain-text form of the last init title, used in the pause confirmation question.
	 */
	private String msg = "";
	/**
	 * Public and mutable; its value is copied into _currentProgressTextColor when an instance is
	 * created, so later changes affect only panels made afterwards.
	 */
	public static String PROGRESS_LABEL_COLOR = "GREEN";
	/**
	 * True for both timer-driven modes; while set, setProgress and setMaximumProgress do nothing.
	 */
	private boolean indeterminate = false;

	private boolean finished = false;
	/**
	 * Volatile because the timer thread reads it in MyTask.run; clearing it ends the repaint loop
	 * and tells polling workers to stop.
	 */
	private volatile boolean running = false;
	private boolean paused = false;
	
	private java.util.Timer timer;
	/**
	 * Volatile so the loop in MyTask sees a replacement at once; a task keeps looping only while
	 * it is still the current one.
	 */
	private volatile MyTask timerTask;
	/**
	 * Controls whether setProgress and the one-argument setLabelMessage paint immediately; every
	 * init sets it back to true.
	 */
	private boolean repaintNeeded  = true;
	/**
	 * Set by the cancel paths and cleared at the end of every init; while set,
	 * initProgressBarDeterminate leaves running false.
	 */
	private boolean cancelButtonClicked = false;

	private String processType;
	private int currentProgress = 0;
	
	public static  PrinonexProgressPanel getInstance()
	{
		// Scans every registered status-line provider; if more than one is a PrinonexProgressPanel
		// the last one found wins, and if none is, null is returned and the next call scans again.
		if (progressPanel == null)
		{
			Collection<? extends StatusLineElementProvider> all = Lookup.getDefault().lookupAll(StatusLineElementProvider.class);
			java.util.Iterator<? extends StatusLineElementProvider> listIter = all.iterator();
			while (listIter.hasNext())
			{
				StatusLineElementProvider provider = listIter.next();
				if (provider instanceof PrinonexProgressPanel)
				{
					progressPanel = (PrinonexProgressPanel)provider;
				}
			}
		}
		
		return progressPanel;
	}
	
	public boolean isCancelButtonClicked()
	{
		return cancelButtonClicked;
	}
	
	public boolean isCancelButtonVisible()
	{
		return cancelButton.isVisible();
	}
	
	/**
	 * Hides the strip, resets the bar to 0, clears processType so isCalculationRunning turns
	 * false, and cancels the timer so no further task runs. The timer field is never null here
	 * because the constructor creates one.
	 */
	public void finish()
	{
		_hideProgressBar(true);
		progressLabel.setText("");
		finished = true;
		running = false;
		processType = null;
		progressBar.setValue(0);
		timer.cancel();
	}
	
	public void setRepaintNeeded(boolean yes)
	{
		repaintNeeded = yes;
	}
	
	public void setMaximumProgress(int maxProgress)
	{
		if (!indeterminate)
		{
			progressBar.setMaximum(maxProgress);
		}
	}
	
	public int getMaximumProgress()
	{
		return progressBar.getMaximum();
	}
	
	public boolean isRunning()
	{
		return running;
	}

	/**
	 * True only while running and processType equals PROCESS_TYPE_CALCULATION; a null type or any
	 * other label gives false.
	 */
	public boolean isCalculationRunning()
	{
        if (running)
        {
            if (processType != null)
            {
                if (processType.equals(PROCESS_TYPE_CALCULATION))
                {
                    return true;
                }
            }
        }

        return false;
	}
	
	public boolean isPaused()
	{
		return paused;
	}

    public boolean isPauseEnabled()
	{
		return pauseEnabled;
	}
	
	public boolean isFinished()
	{
		return finished;
	}
	
	public void initProgressBarInDeterminate(String title, boolean pauseEnabled, boolean cancelEnabled)
	{
		// Calling finish first stops the previous timer and its repaint loop before a new timer
		// and task are made.
		finish();
		// Shows all four controls; the next lines then set each button from the arguments.
		_hideProgressBar(false);
		progressBar.setIndeterminate(true);
		indeterminate = true;
		pauseButton.setVisible(pauseEnabled);
		cancelButton.setVisible(cancelEnabled);
		this.pauseEnabled = pauseEnabled;
		progressLabel.setText(title);
		running = true;
		paused = false;
		timer = new java.util.Timer();
		timerTask = new MyTask();
		// Starts at once with a 100 ms period. run() loops on its own until running is false or a
		// later init replaces the task, so the first execution keeps the timer thread.
		timer.schedule(timerTask,0L, 100L);
		progressBar.setStringPainted(false);
		
		// Derives msg from the HTML title: for a title made by getHTML_ProgressMessage("Loading"),
		// Jsoup yields "Loading . . . Please Wait . . .", and removing that suffix and trimming
		// leaves "Loading".
		title = title.replaceAll("&nbsp;", "");
		msg = Jsoup.parse(title).text();
		msg = msg.replace(". . . Please Wait . . .","").trim();
		
		repaintNeeded = true;
		cancelButtonClicked = false;
	}

/**
 * Shows or hides all four controls together; true hides them.
 */
private void _hideProgressBar(boolean hide)
{
		progressBar.setVisible(!hide);
		pauseButton.setVisible(!hide);
		cancelButton.setVisible(!hide);
		progressLabel.setVisible(!hide);
}


/**
 * Unlike the other two inits this neither calls finish nor starts a timer, so the bar is painted
 * only through setProgress or setProxyProgress; the value restarts at 0 with the percentage string
 * shown.
 */
public void initProgressBarDeterminate(String title, int maxValue, boolean pauseEnabled, boolean cancelEnabled)
{
	// When the panel is showing and immediate painting is on, the title is wrapped as coloured
	// HTML, logged and painted at once; otherwise it is shown as given.
	if (isVisible() && repaintNeeded)
		setLabelMessage(title, true);
	else
		progressLabel.setText(title);

	_hideProgressBar(false);
	progressBar.setMaximum(maxValue);
	progressBar.setIndeterminate(false);
	progressBar.setValue(0);
	indeterminate = false;
	pauseButton.setVisible(pauseEnabled);
	cancelButton.setVisible(cancelEnabled);
	this.pauseEnabled = pauseEnabled;
	// A cancel made before this call keeps running false; the cancel flag itself is cleared at the
	// end of the method.
	if (!cancelButtonClicked)
		running = true;

	paused = false;
	progressBar.setStringPainted(true);
	
	title = title.replaceAll("&nbsp;", "");
	// Extract text from HTML format String
	msg = Jsoup.parse(title).text();
	msg = msg.replace(". . . Please Wait . . .","").trim();
	
	repaintNeeded = true;
	cancelButtonClicked = false;
	
}

/**
 * Shows only the label: the bar is hidden and not indeterminate, yet the indeterminate field is
 * set so setProgress and setMaximumProgress are ignored; the timer starts as in
 * initProgressBarInDeterminate.
 */
public void initProgressBarWithoutDeterminate(String title, boolean pauseEnabled, boolean cancelEnabled)
{
	finish();
	// Hides the bar and buttons but keeps the label visible; the next lines then show each button
	// per the arguments.
	_hideProgressBar();
	progressBar.setIndeterminate(false);
	indeterminate = true;
	pauseButton.setVisible(pauseEnabled);
	cancelButton.setVisible(cancelEnabled);
	this.pauseEnabled = pauseEnabled;
	progressLabel.setText(title);
	running = true;
	paused = false;
	timer = new java.util.Timer();
	timerTask = new MyTask();
	timer.schedule(timerTask,0L, 100L);
	progressBar.setStringPainted(false);
	title = title.replaceAll("&nbsp;", "");
	msg = Jsoup.parse(title).text();
	msg = msg.replace(". . . Please Wait . . .","").trim();
	repaintNeeded = true;
	cancelButtonClicked = false;
}

private void _hideProgressBar()
{
		progressBar.setVisible(false);
		pauseButton.setVisible(false);
		cancelButton.setVisible(false);
		progressLabel.setVisible(true);
}

	/**
	 * Acts only in determinate mode. A value below the maximum is shown and painted if
	 * repaintNeeded; a value at or above it ends the display. With maximum 100, setProgress(99)
	 * shows 99, while setProgress(100) calls finish, which hides the bar and resets it to 0.
	 */
	public void setProgress(int progress)
	{
		if (!indeterminate)
		{
			currentProgress = progress;
			
			int max = progressBar.getMaximum();
			
		    if (max > progress)
	        {
    		   progressBar.setValue(progress);
    		   if (repaintNeeded)
    		   {
    			   repaintProgressPanel();
    		   }
	        }
		    else
		    {
		    	finish();
		    }
		}
	}
	
	/**
	 * Colour name placed unquoted into the FONT tag built by both message helpers.
	 */
	private String _currentProgressTextColor = PROGRESS_LABEL_COLOR;
	
	public void setCurrentProgressTextColor(String htmlColorName)
	{
		_currentProgressTextColor = htmlColorName;
	}
	
	/**
	 * Wraps text in a bold size-4 FONT tag with the current colour; a JLabel renders it as HTML
	 * because it starts with <html>, and the text is inserted without escaping.
	 */
	public String get_ProgressMessage(String text)
	{
		String message = "<html><FONT COLOR="+_currentProgressTextColor+" SIZE=4>" + "<b>" + text + "</FONT></html>";
		
		return message;
	}
	
	
	/**
	 * Same as get_ProgressMessage but appends the " . . . Please Wait . . ." suffix that the init
	 * methods strip when building msg.
	 */
	public String getHTML_ProgressMessage(String text)
	{
		String message = "<html><FONT COLOR="+_currentProgressTextColor+" SIZE=4>" + "<b>"  + text 
				+ " . . . Please Wait . . .<b>" +  "</FONT></html>";
		
		return message;
	}
	
	
	/** Creates new form PrinonexProgressPanel */
	public PrinonexProgressPanel()
	{
		// Builds the controls, hides them, and creates an idle timer and task so the finish call
		// at the start of an init has a timer to cancel; the task is not scheduled here.
		initComponents();
		
		initUI();

		_hideProgressBar(true);
		
		timer = new java.util.Timer();
		timerTask = new MyTask();
		
		progressLabel.setText("");
	}
	
	   // Keeps repainting the progress bar while a task is running
	   class MyTask extends TimerTask {
		      /**
		       * Loops inside one timer execution, sleeping 100 ms between paints, and exits once
		       * running is cleared or another init replaces timerTask. An interrupt is printed and
		       * the loop carries on.
		       */
		      public void run(){

		    	  while(running && timerTask == this)
		    	  {
		    		  try
		    		  {
		    			  Thread.sleep(100);
		    		  }catch(InterruptedException ex)
		    		  {
		    			  Exceptions.printStackTrace(ex);
		    		  }
		    		  repaintProgressPanel();
		    	  }
		      }
	   }
	   
   /**
    * Sets maximum and value directly, skipping the indeterminate check and the finish-at-maximum
    * that setProgress applies; notify chooses whether to paint now.
    */
   public void setProxyProgress(int progress, int maxprogress, boolean notify)
	{
	   progressBar.setMaximum(maxprogress);
	   progressBar.setValue(progress);
	   
	   if (notify)
	   {
		   repaintProgressPanel();
	   }
	}

   /**
    * Same as the three-argument form with notify always true.
    */
   public void setProxyProgress(int progress, int maxprogress)
	{
	   progressBar.setMaximum(maxprogress);
	   progressBar.setValue(progress);
	   
	   repaintProgressPanel();
	}

   /**
    * Removes &nbsp; entities, logs the message at INFO, then shows it as coloured HTML; notify
    * chooses whether the label is painted at once.
    */
   public void setLabelMessage(String message, boolean notify)
	{
	    message = message.replaceAll("&nbsp;", "");
        PB_Logger_Utility.createLog(Level.INFO, "Status ", message, "progress.message");

		progressLabel.setText(get_ProgressMessage(message));
		
		if (notify)
		{
			repaintProgressLabel();
		}
	}
   
   /**
    * As the two-argument form, but canLog decides whether the message is logged.
    */
   public void setLabelMessage(String message, boolean canLog, boolean notify)
	{
	    message = message.replaceAll("&nbsp;", "");
        if (canLog) {
            PB_Logger_Utility.createLog(Level.INFO, "Status ", message, "progress.message");
        }

		progressLabel.setText(get_ProgressMessage(message));
		
		if (notify)
		{
			repaintProgressLabel();
		}
	}

     /**
      * Does not log; paints at once only when repaintNeeded is set.
      */
     public void setLabelMessage(String message)
	{
        message = message.replaceAll("&nbsp;", "");
		progressLabel.setText(get_ProgressMessage(message));
		if (repaintNeeded)
		{
			repaintProgressLabel();
		}
	}
     
     /**
      * getBounds is in the parent's coordinates, so x and y are zeroed to get the component's own
      * area before painting it synchronously.
      */
     public void updateDisplayForCompnent(javax.swing.JComponent component)
    {
        java.awt.Rectangle rect = component.getBounds();
        rect.x = 0;
        rect.y = 0;
        
        component.paintImmediately(rect);
    }

     /**
      * Paints the label synchronously over its own area; any exception from painting is dropped
      * and does not reach the caller.
      */
     private void  repaintProgressLabel()
     {
         java.awt.Rectangle rect = progressLabel.getBounds();
         rect.x = 0;
         rect.y = 0;
         
         try
         {
             progressLabel.paintImmediately(rect);
         }catch(Exception ex)
         {
         }
     }

	/**
	 * Paints the bar synchronously with its origin zeroed; called by MyTask every 100 ms and by
	 * the progress setters, and exceptions are dropped.
	 */
	public void  repaintProgressPanel()
	{
        java.awt.Rectangle rect = progressBar.getBounds();
        rect.x = 0;
        rect.y = 0;
        
        try
        {
            progressBar.paintImmediately(rect);
        }catch(Exception ex)
        {
        }
	}
	       
    /**
     * Replaces the logo when the geosmart3d system property equals true ignoring case, or when the
     * registry reports GEOSmart as the current product; either test alone is enough.
     */
    private void initUI()
    {
        
        String isGEOSmart3D = System.getProperty("geosmart3d", "false");
        if(isGEOSmart3D != null && isGEOSmart3D.equalsIgnoreCase("true")) {
                jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/common/utils/icons/repsol_petraytes_logo5_100x24.png")));
            }
            if (ProductInfoRegistry.getInstance().isCurrentProduct("GEOSmart")) {
                jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/common/utils/icons/repsol_petraytes_logo5_100x24.png")));
            }
        
       // Makes each button flat and icon-only: no border, no fill, not opaque. If an icon image is
       // missing the button keeps its bundle text, and the rollover image from the look-and-feel
       // key is applied only when present.
       pauseButton.setName("pauseButton");
		pauseButton.setBorderPainted(false);
		pauseButton.setBorder(BorderFactory.createEmptyBorder());
		pauseButton.setOpaque(false);
		pauseButton.setContentAreaFilled(false);
		java.awt.Image img = ImageUtilities.loadImage("com/prinonex/common/utils/icons/pause.png");
		if (null != img)
		{
		    pauseButton.setIcon(new javax.swing.ImageIcon(img));
		}
		img = (java.awt.Image) UIManager.get("nb.progress.cancel.icon.mouseover");
		if (null != img)
		{
		    pauseButton.setRolloverEnabled(true);
				pauseButton.setRolloverIcon(new javax.swing.ImageIcon(img));
		}
		pauseButton.setToolTipText("Pause Running Task");
		
			cancelButton.setName("pauseButton");
		cancelButton.setBorderPainted(false);
		cancelButton.setBorder(BorderFactory.createEmptyBorder());
		cancelButton.setOpaque(false);
		cancelButton.setContentAreaFilled(false);
		img = ImageUtilities.loadImage("com/prinonex/common/utils/icons/stop.png");
		if (null != img)
		{
		    cancelButton.setIcon(new javax.swing.ImageIcon(img));
		}
		img = (java.awt.Image) UIManager.get("nb.progress.cancel.icon.mouseover");
		if (null != img)
		{
		    cancelButton.setRolloverEnabled(true);
		    cancelButton.setRolloverIcon(new javax.swing.ImageIcon(img));
		}
		cancelButton.setToolTipText("Cancel Running Task");
	}


    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jSeparator1 = new javax.swing.JSeparator();
        progressBarPanel = new javax.swing.JPanel();
        progressLabel = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        pauseButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);

        // Fixed 700 by 31 strip; the label fills the centre and jPanel1 on the east holds the bar,
        // both buttons and the logo.
        setMinimumSize(new java.awt.Dimension(700, 31));
        setPreferredSize(new java.awt.Dimension(700, 31));
        setLayout(new java.awt.BorderLayout());

        progressLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(progressLabel, org.openide.util.NbBundle.getMessage(PrinonexProgressPanel.class, "PrinonexProgressPanel.progressLabel.text")); // NOI18N
        progressLabel.setMinimumSize(new java.awt.Dimension(600, 0));
        add(progressLabel, java.awt.BorderLayout.CENTER);

        progressBar.setStringPainted(true);
        jPanel1.add(progressBar);

        org.openide.awt.Mnemonics.setLocalizedText(pauseButton, org.openide.util.NbBundle.getMessage(PrinonexProgressPanel.class, "PrinonexProgressPanel.pauseButton.text")); // NOI18N
        pauseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pauseButtonActionPerformed(evt);
            }
        });
        jPanel1.add(pauseButton);

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(PrinonexProgressPanel.class, "PrinonexProgressPanel.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        jPanel1.add(cancelButton);

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/common/utils/icons/petrabytes13.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(PrinonexProgressPanel.class, "PrinonexProgressPanel.jLabel1.text")); // NOI18N
        jPanel1.add(jLabel1);

        add(jPanel1, java.awt.BorderLayout.EAST);
    }// </editor-fold>//GEN-END:initComponents

    private void pauseButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_pauseButtonActionPerformed
    {//GEN-HEADEREND:event_pauseButtonActionPerformed
        
    	pauseActionPerformed();
    }//GEN-LAST:event_pauseButtonActionPerformed
	
    /**
     * On YES it sets paused and clears running, which also ends the repaint loop; NO or closing
     * the dialog leaves state unchanged. Nothing here clears paused again; the next init does.
     */
    public void pauseActionPerformed()
    {
    	org.openide.NotifyDescriptor d = new org.openide.NotifyDescriptor(
                "Do you want to pause " + msg.trim() + " ?", "Pause Running Task",
                 org.openide.NotifyDescriptor.YES_NO_OPTION,
                 org.openide.NotifyDescriptor.QUESTION_MESSAGE,
                 null, null);
		java.lang.Object retType = org.openide.DialogDisplayer.getDefault().notify(d);
		
		if (retType == org.openide.NotifyDescriptor.YES_OPTION)
		{
			paused = true;
			running = false;
		}
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cancelButtonActionPerformed
    {//GEN-HEADEREND:event_cancelButtonActionPerformed
        
    	cancelRunningTask();
    	
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Cancels without asking; sets the cancel flag and clears running, so it always returns true.
     */
    public boolean forceCancelRunningTask()
    {
		cancelButtonClicked = true;
		running = false;
		
    	return !running;
    }
      
    /**
     * Asks for confirmation. On YES it sets the cancel flag, clears running and returns false; on
     * any other answer it returns true only when no task was running.
     */
    public boolean cancelRunningTask()
    {
        String message = msg.trim();
        
    	org.openide.NotifyDescriptor d = new org.openide.NotifyDescriptor(
            "Do you want to cancel Currently Running task ?", "Cancel Running Task",
             org.openide.NotifyDescriptor.YES_NO_OPTION,
             org.openide.NotifyDescriptor.QUESTION_MESSAGE,
             null, null);
    	java.lang.Object retType = org.openide.DialogDisplayer.getDefault().notify(d);
    	
        if (retType == org.openide.NotifyDescriptor.YES_OPTION)
        {
			cancelButtonClicked = true;
			running = false;
			return running;
        }
    	
    	return !running;
    }
    
    /**
     * Same flag changes as forceCancelRunningTask, without a dialog, but always returns false.
     */
    public boolean stopRunningTask()
    {
		cancelButtonClicked = true;
		running = false;
    	return running;
    }
    
    
	private javax.swing.JButton cancelButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JButton pauseButton;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JPanel progressBarPanel;
    private javax.swing.JLabel progressLabel;
    // End of variables declaration//GEN-END:variables

	@Override
	public Component getStatusLineElement()
	{
		System.out.println("");
		// Returns the instance found by getInstance rather than this, resolving it on first use.
		if (progressPanel == null)
		{
			getInstance();
		}
		return progressPanel;
	}

	public String getProcessType()
	{
		return processType;
	}
	/**
	 * finish clears this, so it must be set again after each init for isCalculationRunning to
	 * report the run.
	 */
	public void setProcessType(String processType)
	{
		this.processType = processType;
	}
}

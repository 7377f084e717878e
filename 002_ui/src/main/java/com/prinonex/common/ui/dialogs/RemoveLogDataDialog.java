/*
 * Lets the user pick overlaid logs drawn on a JFreeChart panel and remove them from that chart.
 * The three-argument constructor builds the Swing form, then _initList walks every dataset of the
 * plot and lists each DataSeries whose well, wellbore and log id match an overlaid descriptor,
 * recording its dataset and series index. When Remove is pressed, _removeLogAction asks for
 * confirmation, removes each chosen series from its dataset, updates the panel's id and descriptor
 * lists, makes the surrounding panels lay out again and rebuilds the axis annotations through the
 * chart's popup menu, after which the dialog closes. List entries are LogDescriptorNode objects
 * whose toString supplies the displayed name.
 */
package com.prinonex.common.ui.dialogs;

import com.prinonex.common.ui.components.PrinonexChartPanelPopupMenu;
import com.prinonex.data.PB_LogDiscriptor;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.DataBrowserUpdatable;
import com.prinonex.interfaces.DynamicChartPanelInterface;
import com.prinonex.ui.util.GenericChartDisplaySetting;

import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jfree.chart.ChartPanel;
import org.jfree.data.time.TimePeriodValuesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class RemoveLogDataDialog extends JDialog {

	/**
	 * Chart the listed logs belong to; it stays null when the two-argument constructor is used.
	 */
	ChartPanel chartPanel;
	/**
	 * Same object as the list's model once _initList has added an entry; removals update the
	 * visible list through it.
	 */
	DefaultListModel<Object> listModel;

	public RemoveLogDataDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	public RemoveLogDataDialog(java.awt.Frame parent, boolean modal, ChartPanel panel) {
		super(parent, modal);
		chartPanel = panel;
		initComponents();
		// The model must be a DefaultListModel because _initList casts the list's model to that
		// type before adding entries.
		logList.setModel(new DefaultListModel<Object>());
		logList.setSelectionBackground(new Color(176, 196, 222));
		_initList(panel);
	}

	/**
	 * Reads the current selection, which arrives in list order, and removes each selected series
	 * from the chart. Nothing changes if the list is empty or the user answers anything but Yes.
	 */
	private void _removeLogAction() {
		List selectedValuesList = logList.getSelectedValuesList();
		if (selectedValuesList.size() == 0) {
			JOptionPane.showMessageDialog(null, "Please select logs to remove !", "Remove Log", JOptionPane.WARNING_MESSAGE);
			return;
		}

		int result = 0;
		// A single selection is named in the question through its toString, i.e. the series key;
		// several selections get a generic question.
		if (selectedValuesList.size() == 1) {
			LogDescriptorNode logDescriptor = (LogDescriptorNode) selectedValuesList.get(0);
			result = JOptionPane.showConfirmDialog(null, "Are you sure you want to remove " + logDescriptor + " ?", "Remove Log",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
		} else {
			result = JOptionPane.showConfirmDialog(null, "Are you sure you want to remove Logs?", "Remove Log", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null);
		}

		if (result == JOptionPane.YES_OPTION) {

			// Highest series indices first, so removals do not shift the indices still to be removed
			for (int k = selectedValuesList.size() - 1; k >= 0; k--) {
				Object listElement = selectedValuesList.get(k);
				LogDescriptorNode logDescriptor = (LogDescriptorNode) listElement;
				String logid = logDescriptor.getLogUID();
				String wellID = logDescriptor.getWellID();
				String wellboreID = logDescriptor.getWellboreID();
				int datasetIndex = logDescriptor.getDatasetIndex();
				int seriesIndex = logDescriptor.getSeriesIndex();

				// The indices are those recorded when the list was built, so they still point at
				// the right series only if the chart has not changed since.
				if (logid != null && datasetIndex != -1 && seriesIndex != -1) {
					XYDataset dataset = chartPanel.getChart().getXYPlot().getDataset(datasetIndex);

					if (dataset != null) {
						int domainAxisIndex = datasetIndex;
						if (dataset instanceof XYSeriesCollection) {
							XYSeriesCollection dataset1 = (XYSeriesCollection) dataset;
							// The count is taken before removal, so a value of 1 means the
							// collection is empty afterwards and its slot in the plot is cleared.
							int seriesCount1 = dataset1.getSeriesCount();
							DataSeries series = (DataSeries) dataset1.getSeries(seriesIndex);
							if (logid != null) {
								if (chartPanel instanceof DynamicChartPanelInterface) {
									DynamicChartPanelInterface cp = (DynamicChartPanelInterface) chartPanel;
									// The panel's own input ids and log descriptors are updated
									// before the series leaves the dataset.
									cp.getInputIDs().remove(logid);
									cp.removeLogProperty(wellID, wellboreID, logid);
								}

								dataset1.removeSeries(seriesIndex);
								if (seriesCount1 == 1) {
									chartPanel.getChart().getXYPlot().setDataset(domainAxisIndex, null);
								}
								// The domain axis is looked up with the dataset index; any
								// exception, for instance when no axis exists at that index, is
								// swallowed so removal continues.
								try {
									chartPanel.getChart().getXYPlot().getDomainAxis(domainAxisIndex).setLabel("Unknown");
								} catch (Exception e) {
								}
								handledStackedAxisForSameType(chartPanel, false);

							}
						} else if (dataset instanceof TimePeriodValuesCollection) {
							TimePeriodValuesCollection collection = (TimePeriodValuesCollection) dataset;
							int seriesCount1 = collection.getSeriesCount();
							collection.removeSeries(seriesIndex);
							if (seriesCount1 == 1) {
								chartPanel.getChart().getXYPlot().setDataset(domainAxisIndex, null);
							}
						}

						// Runs for both dataset kinds, after the series has gone.
						rearrangeDomainAxis(chartPanel);

						// Deferred to the event queue so the data browser refreshes its check
						// boxes after this handler finishes; the window found must implement
						// DataBrowserUpdatable or the cast fails.
						SwingUtilities.invokeLater(new Runnable() {

							@Override
							public void run() {
								TopComponent topComp = WindowManager.getDefault().findTopComponent("DataBrowserTopComponent");
								if (topComp != null) {
									DataBrowserUpdatable c1 = (DataBrowserUpdatable) topComp;
									c1.updateLogCheckBox();
								}
							}
						});

					}
					// The entry leaves the list even when its dataset was already null.
					listModel.removeElement(listElement);
					// The chart panel's popup menu must be a PrinonexChartPanelPopupMenu, or this
					// cast throws ClassCastException.
					PrinonexChartPanelPopupMenu popup = (PrinonexChartPanelPopupMenu) chartPanel.getPopupMenu();
					// Annotations are rebuilt after every removed log, using the popup's current
					// annotation toggle.
					boolean showLegend = popup.isShowAnnotationMenuItemSelected();
					popup.convertDomainAxisToAnnotations(showLegend);

				}
			}
		}
	}

	/**
	 * Lists only for panels implementing DynamicChartPanelInterface, and only series of
	 * XYSeriesCollection datasets that are DataSeries. Entries are added in dataset order, then
	 * series order, so within a dataset later list entries carry higher series indices, which the
	 * reverse loop in _removeLogAction relies on.
	 */
	private void _initList(ChartPanel chartPanel) {
		if (chartPanel instanceof DynamicChartPanelInterface) {
			DynamicChartPanelInterface cp = (DynamicChartPanelInterface) chartPanel;
			List<PB_LogDiscriptor> logProperties = cp.getLogProperties();
			int datasetCount = chartPanel.getChart().getXYPlot().getDatasetCount();
			for (int i = 0; i < datasetCount; i++) {
				XYDataset dataset = chartPanel.getChart().getXYPlot().getDataset(i);
				if (dataset != null) {
					if (dataset instanceof XYSeriesCollection) {
						XYSeriesCollection dataset1 = (XYSeriesCollection) dataset;
						int seriesCount = dataset.getSeriesCount();
						for (int j = 0; j < seriesCount; j++) {
							if (dataset1.getSeries(j) instanceof DataSeries) {
								DataSeries series = (DataSeries) dataset1.getSeries(j);
								String logid = series.getLogID();
								String wellID = series.getWellID();
								String wellboreID = series.getWellboreID();
								Comparable seriesKey = dataset1.getSeriesKey(j);
								// Example: a series with log id "A", well "W" and wellbore "B" is
								// listed only if the first descriptor matching all three says it
								// is overlaid.
								if (_isOverlayedSeries(logProperties, wellID, wellboreID, logid)) {
									LogDescriptorNode item = new LogDescriptorNode(seriesKey.toString(), logid, wellID, wellboreID, i, j);
									listModel = (DefaultListModel<Object>) logList.getModel();
									listModel.addElement(item);
								}

							}
						}
					}
				}
			}
		}
	}

	/**
	 * Lets GenericChartDisplaySetting collapse the domain axes of the panel, then nudges the
	 * direct parent to lay out again. The isStacked argument is not read here.
	 */
	public void handledStackedAxisForSameType(ChartPanel cp, boolean isStacked) {
		GenericChartDisplaySetting chartDisplaySetting = GenericChartDisplaySetting.getInstance();
		chartDisplaySetting.handledDomainAxisCollapse(cp, true);
		Container parent = cp.getParent();
		// Adds and removes a placeholder panel to make the parent lay out again
		if (parent instanceof JPanel) {
			JPanel p = (JPanel) parent;
			// The copy keeps the listeners so they can be reattached after the placeholder is
			// added.
			ComponentListener[] componentListeners = p.getComponentListeners().clone();
			ComponentListener[] componentListeners1 = p.getComponentListeners();
			for (int i = componentListeners1.length - 1; i >= 0; i--) {
				p.removeComponentListener(componentListeners1[i]);
			}
			JPanel p1 = new JPanel();
			p.add(p1);
			// Listeners are reattached before the placeholder is taken out again, so only the add
			// happens with no component listeners present.
			for (int i = componentListeners.length - 1; i >= 0; i--) {
				p.addComponentListener(componentListeners[i]);
			}
			p.remove(p1);
		}
	}

	/**
	 * Descriptors that are null or have a null data, well or wellbore id are skipped. The first
	 * descriptor matching all three ids decides the result; with no match the series counts as not
	 * overlaid.
	 */
	private boolean _isOverlayedSeries(List<PB_LogDiscriptor> logProperties, String wellID, String wellboreID, String logUID) {
		for (PB_LogDiscriptor logDesc : logProperties) {
			if (logDesc != null && logDesc.getDataID() != null && logDesc.getWellID() != null && logDesc.getWellBoreID() != null) {
				if (logDesc.getDataID().equals(logUID) && logDesc.getWellID().equals(wellID) && logDesc.getWellBoreID().equals(wellboreID)) {
					return logDesc.isIsOverlayedLog();
				}
			}
		}
		return false;
	}

	/**
	 * Same placeholder add-and-remove as handledStackedAxisForSameType, but applied to the chart
	 * panel's grandparent, and only when the panel has a parent.
	 */
	public void rearrangeDomainAxis(ChartPanel cp) {

		Container parent1 = cp.getParent();
		if (parent1 != null) {
			Container parent = parent1.getParent();
			if (parent instanceof JPanel) {
				JPanel p = (JPanel) parent;
				ComponentListener[] componentListeners = p.getComponentListeners().clone();
				ComponentListener[] componentListeners1 = p.getComponentListeners();
				for (int i = componentListeners1.length - 1; i >= 0; i--) {
					p.removeComponentListener(componentListeners1[i]);
				}
				JPanel p1 = new JPanel();
				p.add(p1);
				for (int i = componentListeners.length - 1; i >= 0; i--) {
					p.addComponentListener(componentListeners[i]);
				}
				p.remove(p1);
			}
		}
	}

	/**
	 * Shows the dialog standalone, using the Nimbus look and feel when it is installed; any
	 * failure to set it is logged and the default look is kept.
	 */
	public static void main(String args[]) {
		try {
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(RemoveLogDataDialog.class.getName()).log(Level.SEVERE, null, ex);
		} catch (InstantiationException ex) {
			Logger.getLogger(RemoveLogDataDialog.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IllegalAccessException ex) {
			Logger.getLogger(RemoveLogDataDialog.class.getName()).log(Level.SEVERE, null, ex);
		} catch (UnsupportedLookAndFeelException ex) {
			Logger.getLogger(RemoveLogDataDialog.class.getName()).log(Level.SEVERE, null, ex);
		}

		EventQueue.invokeLater(new Runnable() {

			@Override
			public void run() {
				// The two-argument constructor is used, so no chart is attached and the list stays
				// empty.
				RemoveLogDataDialog dialog = new RemoveLogDataDialog(new JFrame(), true);
				dialog.addWindowListener(new WindowAdapter() {

					@Override
					public void windowClosing(WindowEvent e) {
						// Closing the standalone window ends the whole JVM.
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});
	}

	private javax.swing.JButton cancelButton;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JList logList;
	private javax.swing.JButton removeButton;

	/**
	 * Builds the form: the log list in a scroll pane fills the centre and a right-aligned row with
	 * Remove and Cancel sits at the bottom.
	 */
	private void initComponents() {

		jScrollPane1 = new javax.swing.JScrollPane();
		logList = new javax.swing.JList<LogDescriptorNode>();
		jPanel1 = new javax.swing.JPanel();
		removeButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		jScrollPane1.setViewportView(logList);

		getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		// Button captions and mnemonics come from the resource bundle of this class under the
		// given keys.
		org.openide.awt.Mnemonics.setLocalizedText(removeButton, org.openide.util.NbBundle.getMessage(RemoveLogDataDialog.class, "RemoveLogDataDialog.removeButton.text")); // NOI18N
		removeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				removeButtonActionPerformed(evt);
			}
		});
		jPanel1.add(removeButton);

		org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(RemoveLogDataDialog.class, "RemoveLogDataDialog.cancelButton.text")); // NOI18N
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});
		jPanel1.add(cancelButton);

		getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

		pack();
	}

	private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_cancelButtonActionPerformed
		this.dispose();
	}// GEN-LAST:event_cancelButtonActionPerformed

	/**
	 * The dialog closes after the remove attempt in every case, including when nothing was
	 * selected and only the warning was shown.
	 */
	private void removeButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_removeButtonActionPerformed
		_removeLogAction();
		this.dispose();
	}// GEN-LAST:event_removeButtonActionPerformed

	/**
	 * One list entry; it holds the ids needed to update the panel and the dataset and series
	 * positions taken when the list was built.
	 */
	class LogDescriptorNode {
		private String logName;
		private String logUID;
		private String wellID;
		private String wellboreID;
		private int datasetIndex;
		private int seriesIndex;

		public LogDescriptorNode(String logName, String logUID, String wellID, String wellboreID, int datasetIndex, int seriesIndex) {
			this.logName = logName;
			this.logUID = logUID;
			this.wellID = wellID;
			this.wellboreID = wellboreID;
			this.datasetIndex = datasetIndex;
			this.seriesIndex = seriesIndex;
		}

		public String getLogName() {
			return logName;
		}

		public void setLogName(String logName) {
			this.logName = logName;
		}

		public String getLogUID() {
			return logUID;
		}

		public void setLogUID(String logUID) {
			this.logUID = logUID;
		}

		public String getWellID() {
			return wellID;
		}

		public void setWellID(String wellID) {
			this.wellID = wellID;
		}

		public String getWellboreID() {
			return wellboreID;
		}

		public void setWellboreID(String wellboreID) {
			this.wellboreID = wellboreID;
		}

		public int getDatasetIndex() {
			return datasetIndex;
		}

		public void setDatasetIndex(int datasetIndex) {
			this.datasetIndex = datasetIndex;
		}

		public int getSeriesIndex() {
			return seriesIndex;
		}

		public void setSeriesIndex(int seriesIndex) {
			this.seriesIndex = seriesIndex;
		}

		@Override
		public String toString() {
			// The series key stored at construction, shown in the list and in the single-log
			// confirmation message.
			return logName;
		}

	}
}

/*
 * Maps depth to value on depth–value series, where each point's Y is a depth and its X is the
 * value at that depth. One group resamples a series onto evenly spaced depths, starting at its
 * first depth, by straight-line interpolation between neighbouring samples. The lookup methods
 * find the sample at or just above a queried depth with a binary search, then interpolate or read
 * a single sample. Some lookups also return NaN when the two bracketing samples are more than a
 * given gap apart. The search runs over a caller-supplied sorted depth array, or over the series'
 * own Y values for the "2" variants. A Lagrange polynomial through every non-NaN sample gives
 * values at any depth, including outside the sampled range.
 */
package com.prinonex.common.utils;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.PB_XYDataSeriesInstance;

import java.util.Arrays;

public class DataSeriesResampleUtil
{


	/**
	 * Gives the X on the line through (X1, Y1) at depth Y, using a slope expressed as X per unit Y
	 * from getSlope.
	 */
	public static double getIntrepolatedXValue(double slope,double X1,double Y1,double Y)
	{
	   return slope*(Y-Y1) + X1;
	}


	/**
	 * Returns change in X per unit change in Y, the inverse of the usual dy/dx, so that
	 * getIntrepolatedXValue can step along depth. For example (2,100) and (2.6,101.2) give 0.6/1.2
	 * = 0.5.
	 */
	public static double getSlope(double X1,double Y1, double X2,double Y2)
	{
	   double diffY = Y2 - Y1;

	   double diffX = X2 - X1;

	   // Equal Y1 and Y2 make this an infinite or NaN slope under IEEE division, and any value
	   // interpolated from it is then infinite or NaN.
	   double slope = (diffX / diffY);

	   return slope;
	}


	/**
	 * Resamples inputSeries in place; if cloning fails, the stack trace is printed and the series
	 * is left as it was.
	 */
	public static void stretchAndInterpolateSameSeries(DataSeries inputSeries, double depthInterval)
	{
		//Interpolate input Dataseries using value of YInterval, and put back into same series.
		try
	   {
			if(inputSeries==null) return;
			DataSeries tempSeries=null;
		   // The clone keeps the original points to read from, because stretchAndInterpolate
		   // clears the series it writes to before reading.
		   tempSeries = (DataSeries)inputSeries.clone();

		   stretchAndInterpolate(tempSeries,inputSeries,depthInterval);
	   }
		catch(CloneNotSupportedException ex)
		{
			ex.printStackTrace(System.out);
		}
	}
		///This function returns stretched and interpolated dataseries copy of input series.
	public static DataSeries stretchAndInterpolate(DataSeries inputSeries, double depthInterval)
	{
		try
		{
			if(inputSeries==null) return null;
			// Cloning gives a result series of the same kind and settings; its points are then
			// cleared and replaced. Null input or a failed clone yields null.
			DataSeries resampledSeries=(DataSeries)inputSeries.clone();

			stretchAndInterpolate(inputSeries,resampledSeries,depthInterval);

			return resampledSeries;
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace(System.out);
			return null;
		}
	}




	/**
	 * Walks consecutive sample pairs. A pair whose depth gap exceeds one step is replaced by grid
	 * depths start + k*depthInterval, from the first grid depth at or above the upper sample up to
	 * just short of the lower one. Any other sample is copied as is. Example with start 100 and
	 * step 0.5: samples (2,100) and (2.6,101.2) give (2,100), (2.25,100.5) and (2.5,101). The last
	 * sample is then copied, because no later pair brackets it.
	 */
	public static void stretchAndInterpolate(DataSeries inputSeries, DataSeries resampledSeries, double depthInterval)
	{
		//Stretch and interpolate input dataseries from YMin to YMax, and store values to resampledSeries for every new YInterval.

		if(resampledSeries==null || inputSeries==null ) return;

			// Notification stays off while the series is cleared and refilled, and is switched
			// back on only after the last point is added.
			resampledSeries.setNotify(false);
			resampledSeries.clear();

			double depth,nextDepth=0, density,nextdensity=0,newDepth=0,newDensity=0,newDepth2,newDensity2;

			int k=0;
			// The first sample's depth anchors the grid, so every interpolated depth is an exact
			// multiple of depthInterval away from it.
			double start = inputSeries.isEmpty() ? 0 : inputSeries.getY(0).doubleValue();

			for(int i=0;i<inputSeries.getItemCount();i++)
			{
				depth = inputSeries.getY(i).doubleValue();
				density = inputSeries.getX(i).doubleValue();

				// On the last sample, nextDepth and nextdensity keep the previous pair's values,
				// so the gap test fails and that sample is copied unchanged.
				if(i+1<inputSeries.getItemCount())
				{
					nextDepth = inputSeries.getY(i+1).doubleValue();
					nextdensity = inputSeries.getX(i+1).doubleValue();
				}
				//Interpolate here between depth and nextDepth.
				if(depth+depthInterval<nextDepth)
				{
					// The gap test has already made nextDepth differ from depth, so the slope here
					// is finite.
					double slope = getSlope(density,depth,nextdensity,nextDepth);
					// New depths are start + k * depthInterval from the first sample, so rounding
					// does not add up; one within a millionth of a step of nextDepth is left to it.
					k = (int)Math.ceil((depth-start)/depthInterval - 1e-6);
					// A sample that falls between grid depths is not itself added in this branch;
					// only the grid depths that follow it are.
					newDepth=start+k*depthInterval;newDensity=getIntrepolatedXValue(slope,density,depth,newDepth);

					// The small tolerance stops a grid depth that only rounding separates from
					// nextDepth from being added twice, once here and once as that sample.
					while(newDepth<nextDepth-depthInterval*1e-6)
					{
						resampledSeries.add(newDensity,newDepth);
						newDepth2 = start+(k+1)*depthInterval;
						newDensity2 = getIntrepolatedXValue(slope,density,depth,newDepth2);

						newDepth = newDepth2;
						newDensity = newDensity2;
						k++;
					}
				}
				else
				{
					// This branch is taken when the gap is at most one step or the depths
					// decrease, so off-grid depths can appear in the output here.
					resampledSeries.add(density,depth);
					k++;
				}

			}

			resampledSeries.setNotify(true);
	}


	 /**
	  * Returns NaN outside [minY, maxY] and when the bracketing samples are more than gapInterval
	  * apart. _yArray must hold the series' depths in ascending order, matching it index for
	  * index. Example: depths 10,20,30 with values 1,3,5 at depth 25 give index 1, slope 0.2, and
	  * 3 + 0.2*5 = 4.
	  */
	 public static double getDataForMD(DataSeries series, double _yArray[],double depth, double gapInterval)
	   {

			if(series==null)
				return Double.NaN;

			if(depth<series.getMinY())
				return Double.NaN;

			if(depth>series.getMaxY())
				return Double.NaN;

			int obindex = 0;
			double obdepth;

			double x1,x2,y1,y2;

			// Gives the exact index, or the sample just above the depth when there is no exact
			// match.
			obindex = getNearestIndex(series,_yArray,depth);

			if(obindex<0 || obindex>=series.getItemCount())
				return Double.NaN;

			obdepth = series.getY(obindex).doubleValue();

			if(depth==obdepth)
			{
			  return series.getX(obindex).doubleValue();
			}

			// With a matching _yArray, the found sample lies above the depth, so this branch
			// brackets it with the next sample.
			if(depth>obdepth)
			{
			   y1=obdepth;y2=series.getY(obindex+1).doubleValue();
			   x1=series.getX(obindex).doubleValue();x2=series.getX(obindex+1).doubleValue();
			}
			else
			{
				// Reached only when depth is below the found sample's depth; the previous sample
				// is then taken as the upper bracket.
				y1=series.getY(obindex-1).doubleValue();y2=obdepth;
				x1=series.getX(obindex-1).doubleValue();x2=series.getX(obindex).doubleValue();
			}

			// The gap is measured between the two bracketing samples, not from the queried depth.
			if(Math.abs(y1-y2)>gapInterval)
			  return Double.NaN;

			double slope = getSlope(x1,y1,x2,y2);

			return getIntrepolatedXValue(slope,x1,y1,depth);



	    }

	 /**
	  * Interpolates as getDataForMD does, but the result does not depend on gapInterval, so widely
	  * spaced neighbours still give a value.
	  */
	 public static double getDataForMDValue(DataSeries series, double _yArray[],double depth, double gapInterval)
	   {

			if(series==null)
				return Double.NaN;

			if(depth<series.getMinY())
				return Double.NaN;

			if(depth>series.getMaxY())
				return Double.NaN;

			int obindex = 0;
			double obdepth;

			double x1,x2,y1,y2;

			obindex = getNearestIndex(series,_yArray,depth);

			if(obindex<0 || obindex>=series.getItemCount())
				return Double.NaN;

			obdepth = series.getY(obindex).doubleValue();

			if(depth==obdepth)
			{
			  return series.getX(obindex).doubleValue();
			}

			if(depth>obdepth)
			{
			   y1=obdepth;y2=series.getY(obindex+1).doubleValue();
			   x1=series.getX(obindex).doubleValue();x2=series.getX(obindex+1).doubleValue();
			}
			else
			{
				y1=series.getY(obindex-1).doubleValue();y2=obdepth;
				x1=series.getX(obindex-1).doubleValue();x2=series.getX(obindex).doubleValue();
			}

			double slope = getSlope(x1,y1,x2,y2);

			return getIntrepolatedXValue(slope,x1,y1,depth);



	    }






	 //Get lithology code with giving exact id to 25.5 is 25
	 public static double getLithologyCode(DataSeries series, double _yArray[],double depth)
	   {

			if(series==null)
				return Double.NaN;

			if(depth<series.getMinY())
				return Double.NaN;

			if(depth>series.getMaxY())
				return Double.NaN;

			int obindex = 0;

			// No interpolation: a depth between two samples takes the code of the sample above it,
			// so 25.5 between samples at 25 and 26 reads the sample at 25.
			obindex = getNearestIndex(series,_yArray,depth);

			if(obindex<0 || obindex>=series.getItemCount())
				return Double.NaN;

			  return series.getX(obindex).doubleValue();



	    }


	 ///same as getDataForMD but without interpolation.
	 public static double getDataForMDWithoutInterpolation(DataSeries series, double _yArray[],double depth, double gapInterval)
	   {

			if(series==null)
				return Double.NaN;

			if(depth<series.getMinY())
				return Double.NaN;

			if(depth>series.getMaxY())
				return Double.NaN;

			int obindex = 0;
			double obdepth;

			double y1,y2;

			obindex = getNearestIndex(series,_yArray,depth);

			if(obindex<0 || obindex>=series.getItemCount())
				return Double.NaN;

			// The gap check below still uses both bracketing samples, though only the found
			// sample's value is returned.
			obdepth = series.getY(obindex).doubleValue();

			if(depth==obdepth)
			{
			  return series.getX(obindex).doubleValue();
			}

			if(depth>obdepth)
			{
			   y1=obdepth;y2=series.getY(obindex+1).doubleValue();

			}
			else
			{
				y1=series.getY(obindex-1).doubleValue();y2=obdepth;

			}

			if(Math.abs(y1-y2)>gapInterval)
			  return Double.NaN;

			return series.getX(obindex).doubleValue();



	    }

	 /**
	  * Same lookup and interpolation as the four-argument form, with no limit on how far apart the
	  * bracketing samples may be.
	  */
	 public static double getDataForMD(DataSeries series, double _yArray[],double depth)
	   {

			if(series==null)
				return Double.NaN;

			if(depth<series.getMinY())
				return Double.NaN;

			if(depth>series.getMaxY())
				return Double.NaN;

			int obindex = 0;
			double obdepth;

			double x1,x2,y1,y2;

			obindex = getNearestIndex(series,_yArray,depth);

			if(obindex<0 || obindex>=series.getItemCount())
				return Double.NaN;

			obdepth = series.getY(obindex).doubleValue();

			if(depth==obdepth)
			{
			  return series.getX(obindex).doubleValue();
			}

			if(depth>obdepth)
			{
			   y1=obdepth;y2=series.getY(obindex+1).doubleValue();
			   x1=series.getX(obindex).doubleValue();x2=series.getX(obindex+1).doubleValue();
			}
			else
			{
				y1=series.getY(obindex-1).doubleValue();y2=obdepth;
				x1=series.getX(obindex-1).doubleValue();x2=series.getX(obindex).doubleValue();
			}

			double slope = getSlope(x1,y1,x2,y2);

			return getIntrepolatedXValue(slope,x1,y1,depth);



	    }

	 //This time we will use series
	 public static double getDataForMD2(DataSeries series, double depth, double gapInterval)
	   {

			if(series==null)
				return Double.NaN;

			if(depth<series.getMinY())
				return Double.NaN;

			if(depth>series.getMaxY())
				return Double.NaN;

			int obindex = 0;
			double obdepth;

			double x1,x2,y1,y2;

			// Searches the series' own Y values, so they must be in ascending order; no separate
			// array is needed.
			obindex = getNearestIndex2(series,depth);

			if(obindex<0 || obindex>=series.getItemCount())
				return Double.NaN;

			obdepth = series.getY(obindex).doubleValue();

			if(depth==obdepth)
			{
			  return series.getX(obindex).doubleValue();
			}

			if(depth>obdepth)
			{
			   y1=obdepth;y2=series.getY(obindex+1).doubleValue();
			   x1=series.getX(obindex).doubleValue();x2=series.getX(obindex+1).doubleValue();
			}
			else
			{
				y1=series.getY(obindex-1).doubleValue();y2=obdepth;
				x1=series.getX(obindex-1).doubleValue();x2=series.getX(obindex).doubleValue();
			}

			if(Math.abs(y1-y2)>gapInterval)
			  return Double.NaN;

			double slope = getSlope(x1,y1,x2,y2);

			return getIntrepolatedXValue(slope,x1,y1,depth);



	    }




	 /**
	  * Float version for PB_XYDataSeriesInstance; the float depth and array values are widened to
	  * double for the interpolation arithmetic.
	  */
	 public static double getDataForMD(PB_XYDataSeriesInstance series, float _yArray[],float depth, double gapInterval)
	   {

			if(series==null)
				return Double.NaN;

			if(depth<series.getMinY())
				return Double.NaN;

			if(depth>series.getMaxY())
				return Double.NaN;

			int obindex = 0;
			double obdepth;

			double x1,x2,y1,y2;

			obindex = getNearestIndex(series,_yArray,depth);

			if(obindex<0 || obindex>=series.getItemCount())
				return Double.NaN;

			obdepth = series.getY(obindex);

			if(depth==obdepth)
			{
			  return series.getX(obindex);
			}

			if(depth>obdepth)
			{
			   y1=obdepth;y2=series.getY(obindex+1);
			   x1=series.getX(obindex);x2=series.getX(obindex+1);
			}
			else
			{
				y1=series.getY(obindex-1);y2=obdepth;
				x1=series.getX(obindex-1);x2=series.getX(obindex);
			}

			if(Math.abs(y1-y2)>gapInterval)
			  return Double.NaN;

			double slope = getSlope(x1,y1,x2,y2);

			return getIntrepolatedXValue(slope,x1,y1,depth);



	    }

	 /**
	  * Float version without a gap limit.
	  */
	 public static double getDataForMD(PB_XYDataSeriesInstance series, float _yArray[],float depth)
	   {

			if(series==null)
				return Double.NaN;

			if(depth<series.getMinY())
				return Double.NaN;

			if(depth>series.getMaxY())
				return Double.NaN;

			int obindex = 0;
			double obdepth;

			double x1,x2,y1,y2;

			obindex = getNearestIndex(series,_yArray,depth);

			if(obindex<0 || obindex>=series.getItemCount())
				return Double.NaN;

			obdepth = series.getY(obindex);

			if(depth==obdepth)
			{
			  return series.getX(obindex);
			}

			if(depth>obdepth)
			{
			   y1=obdepth;y2=series.getY(obindex+1);
			   x1=series.getX(obindex);x2=series.getX(obindex+1);
			}
			else
			{
				y1=series.getY(obindex-1);y2=obdepth;
				x1=series.getX(obindex-1);x2=series.getX(obindex);
			}

			double slope = getSlope(x1,y1,x2,y2);

			return getIntrepolatedXValue(slope,x1,y1,depth);



	    }






	 /**
	  * Returns the value of the exact or upper neighbouring sample, with no interpolation and no
	  * gap limit.
	  */
	 public static double getDataForMDWithoutInterPolation(DataSeries series, double _yArray[],double depth)
	   {

			if(series==null)
				return Double.NaN;

			if(depth<series.getMinY())
				return Double.NaN;

			if(depth>series.getMaxY())
				return Double.NaN;

			int obindex = 0;

			obindex = getNearestIndex(series,_yArray,depth);

			if(obindex<0 || obindex>=series.getItemCount())
				return Double.NaN;

			return series.getX(obindex).doubleValue();




	    }


	 /**
	  * Returns the index of an exact match, else the sample just above y. Returns -1 for an empty
	  * series, for y above the first array depth, or for y below the last array depth. With
	  * duplicate depths, any one matching index may be returned.
	  */
	 public static int getNearestIndex(DataSeries series,double _yArray[], double y)
	   {
	       int index=0;

	       int size = series.getItemCount();

	       if(size==0) return -1;

	       try
	       {
	        // Arrays.binarySearch encodes a miss as -(insertionPoint) - 1, where insertionPoint is
	        // the first index whose depth exceeds y.
	        index = Arrays.binarySearch(_yArray,y);
	       }
	       catch(ArrayIndexOutOfBoundsException e)
	       {
	           if(index>=size) index=size-1;
	       }

	       if(index>=0) return index;

	       // -1 means insertion point 0: y lies above the first depth, so no sample lies above it.
	       if(index==-1) return -1;

	       // recover the insertion point, then step back to the lower neighbour
	       index=-(index+1);

	       // Insertion point at or beyond size means y lies below every depth counted in the
	       // series.
	       if(index>=size) return -1;

	       index = index-1;

			return index;

	    }


	//Instead of passing full array like above function , lets use series binarysearch for y data
	  public static int getNearestIndex2(DataSeries series, double y)
	   {
	       int index=0;

	       int size = series.getItemCount();

	       if(size==0) return -1;

	       try
	       {
	        // The search covers every index of the series and returns the same encoding as
	        // Arrays.binarySearch.
	        index = binarySearchWithSeries(series,0,series.getItemCount(),y);
	       }
	       catch(ArrayIndexOutOfBoundsException e)
	       {
	           if(index>=size) index=size-1;
	       }

	       if(index>=0) return index;

	       if(index==-1) return -1;

	       index=-(index+1);

	       if(index>=size) return -1;

	       index = index-1;

			return index;

	    }




	  /**
	   * Binary search over series Y values in [fromIndex, toIndex), returning the index of a match
	   * or -(insertionPoint) - 1. The caller must keep the Y values in ascending order.
	   */
	  private static int binarySearchWithSeries(DataSeries series,int fromIndex, int toIndex,double key)
	    {




	        int low = fromIndex;
	        int high = toIndex - 1;



	        while (low <= high)
	        {
	            // The unsigned shift halves the sum correctly even if low + high overflows int.
	            int mid = (low + high) >>> 1;
	            double midVal=series.getY(mid).doubleValue();


	            if(midVal<key)
	                low = mid + 1;
	            else if(midVal>key)
	               high=mid-1;
	            else
	            {
	            	// Reached when neither comparison holds, for equal values or when NaN is
	            	// involved. Comparing the bit patterns orders -0.0 before 0.0 and NaN after
	            	// every number.
	            	long midBits = Double.doubleToLongBits(midVal);
	                long keyBits = Double.doubleToLongBits(key);

	                if(midBits==keyBits)
	                  return mid;
	                else if(midBits<keyBits)
	                   low=mid+1;
	                else
	                   high=mid-1;
	            }

	        }
	        return -(low + 1);  // key not found.
	    }


	  /**
	   * Float counterpart of getNearestIndex with the same return rules.
	   */
	  public static int getNearestIndex(PB_XYDataSeriesInstance series,float _yArray[], float y)
	   {
	       int index=0;

	       int size = series.getItemCount();

	       if(size==0) return -1;

	       try
	       {
	        index = Arrays.binarySearch(_yArray,y);
	       }
	       catch(ArrayIndexOutOfBoundsException e)
	       {
	           if(index>=size) index=size-1;
	       }

	       if(index>=0) return index;

	       if(index==-1) return -1;

	       index=-(index+1);

	       if(index>=size) return -1;

	       index = index-1;

			return index;

	    }

//Use Lagrange interpolation.
	    public static double getDataForMD_Extrapolated(DataSeries series,double md)
	   {



			// Builds the Lagrange polynomial through every sample whose X and Y are both numbers,
			// using depth Y as the variable. Example: (X1,Y0) and (X3,Y1) at md 2 give 1*(1)/(-1)
			// + 3*(2)/(1) = 5, the line X = 1 + 2Y. The work grows with the square of the sample
			// count.
			if(series==null || series.isEmpty() || Double.isNaN(md))
				return Double.NaN;



                    double prod1,prod2,term;


		     double ans=0,xk,yk;

			   for(int k=0;k<series.getItemCount();k++)
			   {
			        // prod1 and prod2 start at 1, so a single usable sample returns its own X.
			        prod1=1;prod2=1;
			      xk=series.getX(k).doubleValue();yk=series.getY(k).doubleValue();
			      // Samples with a NaN X or Y contribute no term and no factor, so a series with
			      // no usable samples returns 0.
			      if(Double.isNaN(xk) || Double.isNaN(yk)) continue;

			     for(int i=0;i<series.getItemCount();i++)
			     {
			     if(k==i) continue;

			    double Yi =series.getY(i).doubleValue();
			    if(Double.isNaN(Yi) || Double.isNaN(series.getX(i).doubleValue())) continue;

			    // Two usable samples at the same depth make prod2 zero for both, so the result
			    // becomes infinite or NaN.
			    prod1=prod1*(md-Yi);

			    prod2=prod2*(yk-Yi);
			     }

		   term=( (prod1*xk)/ prod2);
		   ans=ans+term;

		    }


		     return ans;




	    }





}

package com.alratia.robot.sonar.utils.lineutils;

import java.util.Arrays;

/**
 * Cubic spline interpolation over sample points, plus fixed-weight smoothing filters. The
 * smoothers do not use the stored points.
 */
public class Interpolation {

	private float[] xs;
	private float[] ys;
	private float [] secondDerivs; 
	private int pointCount;
	private boolean splineReady;

	public Interpolation(float[] xins, float[] yins) {
		pointCount = xins.length;
		xs = Arrays.copyOf(xins,xins.length);
		ys = Arrays.copyOf(yins,yins.length);
		splineReady = false;
	}

	public double spline(double x) {

		//if the spline coeffs have not yet been computed, do so...
		if(!splineReady)
		{
			// Coefficients are computed once, on the first call, and cached; the constructor
			// copies the inputs, so later changes to the caller's arrays do not affect them. Needs
			// at least two points, or the array sizes and index pointCount-2 fail.
			float[] u = new float[pointCount-1];
			secondDerivs = new float[pointCount];
			float sig, p;
			
			//first find the second derivatives at each point.
			secondDerivs[0] = 0.0f;
			u[0] = 0.0f;
			for(int i=1; i <= (pointCount-2); i++) {
				// sig is the relative position of xs[i] between its neighbours; equal xs values
				// divide by zero here and give NaN or infinity rather than an exception.
				sig = (xs[i]-xs[i-1])/(xs[i+1]-xs[i-1]);
				p = sig*secondDerivs[i-1] + 2.0f;
				secondDerivs[i] = (sig-1.0f)/p;
				u[i] = (ys[i+1]-ys[i])/(xs[i+1]-xs[i]) - (ys[i]-ys[i-1])/(xs[i]-xs[i-1]);
				u[i] = (6.0f*u[i]/(xs[i+1]-xs[i-1]) - sig*u[i-1])/p;
			}
			// Natural boundary: second derivative is zero at both ends. The zero factors reduce
			// this to 0; they match the general clamped-end form with the slope terms set to zero.
			secondDerivs[pointCount-1] = (0.0f - 0.0f*u[pointCount-2])/(0.0f*secondDerivs[pointCount-2]+1.0f);
			// Back-substitution of the tridiagonal system; it must run after the forward sweep,
			// which leaves the multipliers in secondDerivs and the right-hand sides in u.
			for(int i=pointCount-2; i >= 0; i--)
			{
				secondDerivs[i] = secondDerivs[i]*secondDerivs[i+1] + u[i];
			}

			splineReady = true;
		}

		int high = pointCount-1;
		int low = 0;

		int mid;
		// Binary search for the bracketing interval needs xs sorted ascending. It stops when high
		// == low+1, so x outside the range picks the end interval and extrapolates.
		while( (high - low) > 1) {
			mid = (high+low) >> 1;
			if(xs[mid] > x) {
				high = mid;
			} else {
				low = mid;
			}
		}

		double h = xs[high] - xs[low];
		// Only a zero-width bracketing interval is rejected; duplicate x values elsewhere are not
		// caught.
		if(h == 0.0) {
			throw new ArithmeticException();
		}
		// a and b are the linear weights of the two ends, summing to 1. For xs[low]=0, xs[high]=2,
		// x=0.5: a=0.75, b=0.25.
		double a = (xs[high] - x)/h;
		double b = (x - xs[low])/h;
		// The cubic term adds curvature from the second derivatives and vanishes at both knots, so
		// the result passes through every data point.
		return a*ys[low] + b*ys[high] + ((a*a*a-a)*secondDerivs[low] + (b*b*b-b)*secondDerivs[high])*(h*h)/6.0;

	}


	/**
	 * result must hold at least length entries and may not be the same array as data, since later
	 * entries read inputs already overwritten. When length is below the window size the data is
	 * copied unchanged; length 0 copies nothing.
	 */
	public void linearSmooth3(float[] data, float[] result, int length)
	{
		// calculate the result array.  the result is smoothed
		// over 3 points.  fenceposts are handled such that the result
		// is as rational as possible (not a zero taper)
		if (length >= 3) {

			// fenceposts
			result[0] = (5*data[0] + 2*data[1] - data[2])/6;

			for (int i = 1; i <= length-2; i++)
				result[i] = ((data[i-1] + data[i] + data[i+1])/3);

			result[length-1] = ((5*data[length-1] + 2*data[length-2] - data[length-3])/6);
		} else {
			for (int i = 0; i <= length-1; i++)
				result[i] = data[i];
		}
	}

	public void linearSmooth5(float[] data, float[] result, int length)
	{
		// calculate the result array.  the result is smoothed
		// over 5 points.  fenceposts are handled such that the result
		// is as rational as possible (not a zero taper)
		if (length >= 5) {

			// fenceposts
			result[0] = ((3*data[0] + 2*data[1] + data[2] - data[4])/5);
			// Each edge weight set sums to its divisor (4+3+2+1 = 10), so flat data passes through
			// unchanged.
			result[1] = ((4*data[0] + 3*data[1] + 2*data[2] + data[3])/10);

			for (int i = 2; i <= length-3; i++)
				result[i] = ((data[i-2] + data[i-1] + data[i] + data[i+1] + data[i+2])/5);

			result[length-2] = ((4*data[length-1] + 3*data[length-2] + 2*data[length-3] + data[length-4])/10);
			result[length-1] = ((3*data[length-1] + 2*data[length-2] + data[length-3] - data[length-5])/5);
		}
		else
		{
			for (int i = 0; i <= length-1; i++)
				result[i] = data[i];
		}
	}

	public void linearSmooth7(float[] data, float[] result, int length)
	{
		// calculate the result array.  the result is smoothed
		// over 7 points.  fenceposts are handled such that the result
		// is as rational as possible (not a zero taper)
		if (length >= 7) {

			// fenceposts
			result[0] = ((13*data[0] + 10*data[1] + 7*data[2] + 4*data[3] + data[4] - 2*data[5] - 5*data[6])/28);
			result[1] = ((5*data[0] + 4*data[1] + 3*data[2] + 2*data[3] + data[4] - data[6])/14);
			result[2] = ((7*data[0] + 6*data[1] + 5*data[2] + 4*data[3] + 3*data[4] + 2*data[5] + data[6])/28);

			for (int i = 3; i <= length-4; i++)
				result[i] = ((data[i-3] + data[i-2] + data[i-1] + data[i] + data[i+1] + data[i+2] + data[i+3])/7);

			result[length-3] = ((7*data[length-1] + 6*data[length-2] + 5*data[length-3] + 4*data[length-4] + 3*data[length-5] + 2*data[length-6] + data[length-7])/28);
			result[length-2] = ((5*data[length-1] + 4*data[length-2] + 3*data[length-3] + 2*data[length-4] + data[length-5] - data[length-7])/14);
			result[length-1] = ((13*data[length-1] + 10*data[length-2] + 7*data[length-3] + 4*data[length-4] + data[length-5] - 2*data[length-6] - 5*data[length-7])/28);
		} 
		else
		{
			for (int i = 0; i <= length-1; i++)
				result[i] = data[i];
		}
	}

	/**
	 * Interior weights -3, 12, 17, 12, -3 over 35 come from a quadratic least-squares fit; for
	 * data 0,1,4,9,16 the centre gives (-3*16+12*10+17*4)/35 = 4, so quadratics are reproduced.
	 */
	public void quadraticSmooth5(float[] data, float[] result, int length)
	{
		// calculate the result array.  the result is smoothed
		// over 5 points.  fenceposts are handled such that the result
		// is as rational as possible (not a zero taper)
		if (length >= 5) {

			// fenceposts
			result[0] = ((31*data[0] + 9*data[1] - 3*data[2] - 5*data[3] + 3*data[4])/35);
			result[1] = ((9*data[0] + 13*data[1] + 12*data[2] + 6*data[3] - 5*data[4])/35);

			for (int i = 2; i <= length-3; i++)
				result[i] = ((-3*(data[i-2] + data[i+2]) + 12*(data[i-1] + data[i+1]) + 17*data[i])/35);

			result[length-2] = ((9*data[length-1] + 13*data[length-2] + 12*data[length-3] + 6*data[length-4] - 5*data[length-5])/35);
			result[length-1] = ((31*data[length-1] + 9*data[length-2] - 3*data[length-3] - 5*data[length-4] + 3*data[length-5])/35);
		}
		else
		{
			for (int i = 0; i <= length-1; i++)
				result[i] = data[i];
		}
	}

	public void quadraticSmooth7(float[] data, float[] result, int length)
	{
		// calculate the result array.  the result is smoothed
		// over 7 points.  fenceposts are handled such that the result
		// is as rational as possible (not a zero taper)
		if (length >= 7)
		{

			// fenceposts
			result[0] = ((32*data[0] + 15*data[1] + 3*data[2] - 4*data[3] - 6*data[4] - 3*data[5] + 5*data[6])/42);
			result[1] = ((5*data[0] + 4*data[1] + 3*data[2] + 2*data[3] + data[4] - data[6])/14);
			result[2] = ((data[0] + 3*data[1] + 4*data[2] + 4*data[3] + 3*data[4] + data[5] - 2*data[6])/14);

			for (int i = 3; i <= length-4; i++)
				result[i] = ((-2*(data[i-3] + data[i+3]) + 3*(data[i-2] + data[i+2]) + 6*(data[i-1] + data[i+1]) + 7*data[i])/21);

			result[length-3] = ((data[length-1] + 3*data[length-2] + 4*data[length-3] + 4*data[length-4] + 3*data[length-5] + data[length-6] - 2*data[length-7])/14);
			result[length-2] = ((5*data[length-1] + 4*data[length-2] + 3*data[length-3] + 2*data[length-4] + data[length-5] - data[length-7])/14);
			result[length-1] = ((32*data[length-1] + 15*data[length-2] + 3*data[length-3] - 4*data[length-4] - 6*data[length-5] - 3*data[length-6] + 5*data[length-7])/42);
		}
		else
		{
			for (int i = 0; i <= length-1; i++)
				result[i] = data[i];
		}
	}

	public void cubicSmooth5(float[] data, float[] result, int length)
	{
		// calculate the result array.  the result is smoothed
		// over 5 points.  fenceposts are handled such that the result
		// is as rational as possible (not a zero taper)
		if (length >= 5) {

			// fenceposts
			result[0] = ((69*data[0] + 4*data[1] - 6*data[2] + 4*data[3] - data[4])/70);
			result[1] = ((2*data[0] + 27*data[1] + 12*data[2] - 8*data[3] + 2*data[4])/35);

			// The interior uses the same 5-point weights as quadraticSmooth5; only the edge rows
			// differ.
			for (int i = 2; i <= length-3; i++)
				result[i] = ((-3*(data[i-2] + data[i+2]) + 12*(data[i-1] + data[i+1]) + 17*data[i])/35);

			result[length-2] = ((2*data[length-5] - 8*data[length-4] + 12*data[length-3] + 27*data[length-2] + 2*data[length-1])/35);
			result[length-1] = ((-data[length-5] + 4*data[length-4] - 6*data[length-3] + 4*data[length-2] + 69*data[length-1])/70);
		}
		else
		{
			for (int i = 0; i <= length-1; i++)
				result[i] = data[i];
		}
	}

	public void cubicSmooth7(float[] data, float[] result, int length)
	{
		// calculate the result array.  the result is smoothed
		// over 7 points.  fenceposts are handled such that the result
		// is as rational as possible (not a zero taper)
		if (length >= 7)
		{

			// fenceposts
			result[0] = ((39*data[0] + 8*data[1] - 4*data[2] - 4*data[3] + data[4] + 4*data[5] - 2*data[6])/42);
			result[1] = ((8*data[0] + 19*data[1] + 16*data[2] + 6*data[3] - 4*data[4] - 7*data[5] + 4*data[6])/42);
			result[2] = ((-4*data[0] + 16*data[1] + 19*data[2] + 12*data[3] + 2*data[4] - 4*data[5] + data[6])/42);

			// The interior uses the same 7-point weights as quadraticSmooth7; only the edge rows
			// differ.
			for (int i = 3; i <= length-4; i++)
				result[i] = ((-2*(data[i-3] + data[i+3]) + 3 * (data[i-2] + data[i+2]) + 6 * (data[i-1] + data[i+1]) + 7 * data[i])/21);

			result[length-3] = ((-4*data[length-1] + 16*data[length-2] + 19*data[length-3] + 12*data[length-4] + 2*data[length-5] - 4*data[length-6] + data[length-7])/42);
			result[length-2] = ((8*data[length-1] + 19*data[length-2] + 16*data[length-3] + 6*data[length-4] - 4*data[length-5] - 7*data[length-6] + 4*data[length-7])/42);
			result[length-1] = ((39*data[length-1] + 8*data[length-2] - 4*data[length-3] - 4*data[length-4] + data[length-5] + 4*data[length-6] - 2*data[length-7])/42);
		}
		else
		{
			for (int i = 0; i <= length-1; i++)
				result[i] = data[i];
		}
	}

}

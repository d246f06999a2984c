/*
 * Holds a complex number as a mutable pair of real and imaginary parts, with arithmetic,
 * exponential, hyperbolic, power, root and text operations. Most operations come in two forms: a
 * synchronized instance method that overwrites this value in place, and a static method that works
 * on a copy and returns it, leaving its arguments unchanged. Most of these static methods copy the
 * first operand with clone and then call the instance method on the copy. Angles come from atan,
 * which covers only (-pi/2, pi/2), or from atan2, which covers the full circle. The int codes pick
 * the angle unit or the text form.
 */
import java.io.Serializable;

public final class Complex implements Cloneable, Serializable
{
	/**
	 * u is the real part and v the imaginary part; each mutator writes them directly, so every
	 * reference to a shared instance sees the change.
	 */
	private double u, v;
	
	/**
	 * The Arg methods convert to degrees only for POLAR_DEGREE; the toString methods switch to
	 * polar text only for the two polar codes and give Cartesian text for any other value.
	 */
	public static final int CARTESIAN=0, POLAR_DEGREE=1, POLAR_RADIAN=2;
	
	public Complex (double a, double b) { u=a; v=b;}
	public Complex() { this(0,0); }
	
	/**
	 * Builds the copy with new and the setters rather than Object.clone; the static operations
	 * rely on this copy being a separate object they can mutate.
	 */
	public Object clone ( ) 
	{
		try { Complex Z = new Complex(); Z.setReal(u); Z.setImaginary(v); return Z;	} 
		catch(Exception e) { return null; } 
	}
		
	public synchronized void Conjugate() { v=-v; }
	public static final Complex Conjugate(Complex Z) { return new Complex(Z.Real(), -Z.Imaginary()); }
		
	public double Real() { return u; }
	public static final double Real(Complex Z) { return Z.Real(); }
	
	public double Imaginary() { return v; }
	public static final double Imaginary(Complex Z) { return Z.Imaginary(); }
	
	public double Magnitude () { return Math.sqrt(u*u+v*v); }
	public static final double Magnitude (Complex Z) { return Z.Magnitude(); }
	
	public double Magnitude2 () { return u*u+v*v; }
	public static final double Magnitude2 (Complex Z) { return Z.Magnitude2(); }
	
	/**
	 * Because it uses atan(v/u), opposite quadrants give the same angle: -1-1j and 1+1j both give
	 * pi/4. When u is 0 and v is not, the quotient is infinite and the result is ±pi/2; at the
	 * origin the result is NaN.
	 */
	public double Arg1 () { return Math.atan(v/u); }
	public static final double Arg1 (Complex Z) { return Z.Arg1(); }
	public double Arg1 (int n) { if (n==POLAR_DEGREE) return Arg1()*180.0/Math.PI; else return Arg1(); }
	public static final double Arg1 (Complex Z, int n) { if (n==POLAR_DEGREE) return Arg1(Z)*180.0/Math.PI; else return Arg1(Z); }
	
	/**
	 * atan2 returns the angle in (-pi, pi], so -1-1j gives -3pi/4.
	 */
	public double Arg2 () { return Math.atan2(v,u); }
	public static final double Arg2 (Complex Z) { return Z.Arg2(); }
	public double Arg2 (int n) { if (n==POLAR_DEGREE) return Arg2()*180.0/Math.PI; else return Arg2(); }
	public static final double Arg2 (Complex Z, int n) { if (n==POLAR_DEGREE) return Z.Arg2()*180.0/Math.PI; else return Z.Arg2(); }
	
	public synchronized void Add(Complex Z) { u+=Z.u; v+=Z.v; }
	public static final Complex Add(Complex X, Complex Y) {	Complex Z = (Complex)X.clone(); Z.Add(Y)  ;	return Z; }
	
	public synchronized void Add(double k) { u+=k; }
	public static final Complex Add(Complex X, double k) { Complex Z = (Complex)X.clone(); Z.Add(k); return Z; }
	public static final Complex Add(double k, Complex Z) { return Add(Z,k); }
	
	public synchronized void Subtract(Complex Z) { u-=Z.u; v-=Z.v; }
	public static final Complex Subtract(Complex X, Complex Y) {	Complex Z = (Complex)X.clone(); Z.Subtract(Y); return Z;	}
	public static final Complex Subtract(double k, Complex Z) { return new Complex(k-Z.Real(), -Z.Imaginary()); }
	
	public synchronized void Subtract(double k) { u-=k; }
	public static final Complex Subtract(Complex Z, double k) {	Complex X = (Complex)Z.clone(); X.Subtract(k); return X; }
		
	/**
	 * The old parts are saved first because u is overwritten before v is computed. For
	 * (1+2j)(3+4j): u = 3-8 = -5, v = 4+6 = 10.
	 */
	public synchronized void Multiply(Complex Z) { double uu=u; double vv=v; u=uu*Z.u-vv*Z.v;	v=uu*Z.v+vv*Z.u; }
	public static final Complex Multiply(Complex X, Complex Y) {	Complex Z = (Complex)X.clone();	Z.Multiply(Y); return Z; }
	
	public synchronized void Multiply(double k) { u*=k; v*=k; }
	public static final Complex Multiply(Complex Z, double k) {	Complex X = (Complex)Z.clone();	X.Multiply(k); return X; }
	public static final Complex Multiply(double k, Complex Z) { return Multiply(Z,k); }
	
	/**
	 * Multiplies by the conjugate of Z and divides by |Z|^2, which is the magnitude squared. For
	 * (1+2j)/(3+4j): M*M = 25, u = (3+8)/25 = 0.44, v = (6-4)/25 = 0.08. A zero divisor gives
	 * infinities or NaN under floating-point rules.
	 */
	public synchronized void Divide(Complex Z) { double uu=u; double vv=v;
												 double M=Z.Magnitude();
												 u=(uu*Z.u+vv*Z.v)/(M*M);
												 v=(vv*Z.u-uu*Z.v)/(M*M); }
												 
	public static final Complex Divide(Complex X, Complex Y) { Complex Z = (Complex)X.clone(); Z.Divide(Y); return Z; }

	public synchronized void Divide(double k) { u/=k; v/=k; }
	public static final Complex Divide(Complex Z, double k) { Complex X = (Complex)Z.clone(); X.Divide(k); return X; }

	// k/Z = k*conj(Z)/|Z|^2
	public static final Complex Divide(double k, Complex Z) { Complex X = (Complex)Z.clone(); X.Conjugate(); X.Multiply(k); X.Divide(Z.Magnitude2()); return X; }

	/**
	 * e^(u+jv) = e^u(cos v + j sin v); for j*pi this gives -1 plus a tiny imaginary rounding
	 * residue.
	 */
	public synchronized void Exp() 	{ double expu = Math.exp(u); double tu=expu*Math.cos(v); double tv=expu*Math.sin(v); u=tu; v=tv; }
	public static final Complex Exp(Complex Z) { Complex X = (Complex)Z.clone(); X.Exp(); return X; }

	/**
	 * Uses exponentials: sinh z = (e^z - e^-z)/2 and cosh z = (e^z + e^-z)/2. Each call allocates
	 * several temporary objects.
	 */
	public static final Complex Sinh(Complex Z) { return Divide(Subtract(Exp(Z),Exp(Multiply(Z,-1))),2); }
	public static final Complex Cosh(Complex Z) { return Divide(Add(Exp(Z),Exp(Multiply(Z,-1))),2); }
	/**
	 * Computes e^z and e^-z once and reuses them for both the numerator and the denominator.
	 */
	public static final Complex Tanh(Complex Z)	{ Complex t1=Exp(Z); Complex t2=Exp(Multiply(Z,-1)); return Divide(Subtract(t1,t2),Add(t1,t2)); }

	/**
	 * Raises to a real power in polar form, r^k at angle k*Arg2, so the branch follows atan2's
	 * range. For -j with k = 0.5 the angle is -pi/4, which gives 0.707 - 0.707j; sqrt returns the
	 * other root for the same input.
	 */
	public synchronized void Pow(double k) { double M=Math.pow(Magnitude(),k); double theta=k*Arg2(); u=M*Math.cos(theta); v=M*Math.sin(theta); }
	public static final Complex Pow(Complex X, double k) { Complex Z = (Complex)X.clone(); Z.Pow(k); return Z; }
	
	/**
	 * The sign between the parts comes from v, and v is printed as its absolute value, so 1-2j
	 * prints as 1.0 - j 2.0.
	 */
	public final String toString() { String tstr;
									 if (v>=0.0) tstr=String.valueOf(u)+" + j "+String.valueOf(v);
									 else 	     tstr=String.valueOf(u)+" - j "+String.valueOf(Math.abs(v)); 
									 return tstr; }
									  
	/**
	 * Each part is rounded to d with MaestroA.rounder. For the polar codes the text is replaced by
	 * the rounded magnitude and angle. A magnitude that rounds to 0 is shown with angle 0 instead
	 * of the value atan2 reports.
	 */
	public final String toString(int n, int d) 
	{ String tstr="";
	  double va, ma;
	  double vr=MaestroA.rounder(v,d);
	  
	  double ur=MaestroA.rounder(u,d);
	  Complex t = new Complex(ur,vr);
	  tstr = t.toString();
	  switch(n)
	  {
	  case POLAR_DEGREE: ma = MaestroA.rounder(Magnitude(),d); if (ma==0) va=0; else va=MaestroA.rounder(Arg2()*180/Math.PI,d); tstr=""+ma+"   |_ "+va+" \u00ba "; break;
	  case POLAR_RADIAN: ma = MaestroA.rounder(Magnitude(),d); if (ma==0) va=0; else va=MaestroA.rounder(Arg2(),d); tstr=""+ma+"   |_ "+va+" rad "; break; 
	  }
	  return tstr;
	}
	
	public final String toString(int n, int d, boolean paren) 
	{ String tstr="";
	  double va, ma;
	  double vr=MaestroA.rounder(v,d,paren);
	  
	  double ur=MaestroA.rounder(u,d,paren);
	  Complex t = new Complex(ur,vr);
	  tstr = t.toString();
	  switch(n)
	  {
	  case POLAR_DEGREE: ma = MaestroA.rounder(Magnitude(),d,paren); if (ma==0) va=0; else va=MaestroA.rounder(Arg2()*180/Math.PI,d,paren); tstr=""+ma+"   |_ "+va+" \u00ba "; break;
	  case POLAR_RADIAN: ma = MaestroA.rounder(Magnitude(),d,paren); if (ma==0) va=0; else va=MaestroA.rounder(Arg2(),d,paren); tstr=""+ma+"   |_ "+va+" rad "; break; 
	  }
	  return tstr;
	}
	public static final String toString(Complex X) 
	{ String tstr;
									 if (X.Imaginary()>=0.0) tstr=String.valueOf(X.Real())+" + j "+String.valueOf(X.Imaginary());
									 else 	     			 tstr=String.valueOf(X.Real())+" - j "+String.valueOf(Math.abs(X.Imaginary())); 
									 return tstr; }
									 
	/**
	 * Gives unrounded text; the polar codes give the magnitude followed by the angle in brackets.
	 */
	public final String toString(int n)
	{	String tstr=toString();
	     	switch(n)
	     	{
	     	case POLAR_DEGREE: tstr=""+Magnitude()+" ["+Arg2()*180/Math.PI+" \u00ba]";  break;
	     	case POLAR_RADIAN: tstr=""+Magnitude()+" ["+Arg2()+" rad]";   	  	 break;
	     	}
	     	return tstr;
	}
	
	public static final String toString(Complex Z, int n) { return Z.toString(n); }
	
	public final synchronized void setReal(double _u) { u=_u; }
	public static final synchronized void setReal(Complex X, double u) {	X.setReal(u); }

	public final synchronized void setImaginary(double _v) { v=_v;}
	public static final synchronized void setImaginary(Complex X, double v) { X.setImaginary(v); }
	
	/**
	 * Compares exact doubles. Its parameter is Complex, so it overloads equals(Object), and calls
	 * made through an Object reference still use Object.equals.
	 */
	public boolean equals(Complex Z) { if ((u==Z.Real())&&(v==Z.Imaginary()))return true; else return false; }
	
	// Principal root, with the argument taken in [0, 2*pi)
	public static final Complex sqrt(Complex Z)
	{	double u = Z.Real();
		double v = Z.Imaginary();
		double Magnitude = Math.sqrt(u*u+v*v);
		// Negative atan2 angles are shifted by 2*pi, so the half angle falls in [0, pi) and the
		// root's imaginary part is never below zero. For -j: Arg = -pi/2 becomes 3pi/2, half of
		// that is 3pi/4, and the root is -0.707 + 0.707j.
		double Arg = Math.atan2(v,u); if (Arg<0) Arg=2*Math.PI+Arg;
		double ReSqrt=Math.sqrt(Magnitude)*Math.cos(Arg/2);
		double ImSqrt=Math.sqrt(Magnitude)*Math.sin(Arg/2);
		return new Complex(ReSqrt,ImSqrt);
	}
}

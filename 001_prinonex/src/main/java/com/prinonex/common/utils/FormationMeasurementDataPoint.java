/*
 * Mutable bean of depth, pressure, weight, strength and angle values plus a type string and a UCS
 * unit, with one getter and setter per field. FormationMesurementDataEncapsulator lists these
 * points and marshals them through JAXB, which reads the public accessor pairs.
 */
package com.prinonex.common.utils;

public class FormationMeasurementDataPoint {
    
    private double mdInMetter;
    private double tvdInMetter;
    private double pressureValueInPsi;
    private double emwValueInkgm3;	
    private String type;	
    private double ucsPsi;
    private double frictionAngleInDeg;
    /**
     * Points that never call setUcsUnit keep "psi", including unmarshalled ones whose XML omits
     * the element, because JAXB builds them with the no-argument constructor.
     */
    private String ucsUnit = "psi";

    /**
     * JAXB names the XML element after this accessor pair, so it is frictionangleindeg, not the
     * field name; renaming the getter changes the saved XML.
     */
    public double getFrictionangleindeg() {
        return frictionAngleInDeg;
    }

    public void setFrictionangleindeg(double frictionangleindeg) {
        this.frictionAngleInDeg = frictionangleindeg;
    }
    
    
    
    public double getMdInMetter() {
        return mdInMetter;
    }
    public void setMdInMetter(double mdInMetter) {
        this.mdInMetter = mdInMetter;
    }
    public double getTvdInMetter() {
        return tvdInMetter;
    }
    public void setTvdInMetter(double tvdInMetter) {
        this.tvdInMetter = tvdInMetter;
    }
    public double getUcsPsi() {
        return ucsPsi;
    }
    public void setUcsPsi(double ucsPsi) {
        this.ucsPsi = ucsPsi;
    }
    public double getPressureValueInPsi() {
        return pressureValueInPsi;
    }
    public void setPressureValueInPsi(double pressureValueInPsi) {
        this.pressureValueInPsi = pressureValueInPsi;
    }
    public double getEmwValueInkgm3() {
        return emwValueInkgm3;
    }
    public void setEmwValueInkgm3(double emwValueInkgm3) {
        this.emwValueInkgm3 = emwValueInkgm3;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getUcsUnit() {
        return ucsUnit;
    }

    public void setUcsUnit(String ucsUnit) {
        this.ucsUnit = ucsUnit;
    }
}

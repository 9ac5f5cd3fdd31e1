/*
 * Holds one row that buildString prints as key = constant followed by coefficient terms: the key
 * r0 in variable, a float constant, and entries read from the j0 field variables. The createRow…
 * builders, setVariableConstant, addVariable and addErrorPair pass coefficients to variables.l,
 * may set constant, and return this so calls chain. pivot makes a chosen r0 the key and divides
 * the constant by that r0's negated amount. substituteRowVariable pivots when variables.b offers
 * an r0. dirty is raised by initFromVariable and by an emptied row, and only reset clears it.
 */
package unnamed;

public class LinearRow implements n0.a {

    /**
     * Null means no key: getKey returns null, isPivotCandidate is false and buildString prints
     * "0".
     */
    public r0 variable = null;
    public float constant = 0;
    public boolean dirty = false;
    public boolean isMarked;
    public final j0 variables;

    @Override
    public void a(n0.a row) {
        // Copies only another LinearRow. The key is cleared, the entries are emptied with c(), and
        // each of the source's a_3 entries is added with its value. Any other implementation
        // leaves this row untouched.
        if (row instanceof LinearRow) {
            LinearRow copiedRow = (LinearRow) row;
            variable = null;
            variables.c();
            for (int i = 0; i < copiedRow.variables.a_3; i++) {
                r0 var = copiedRow.variables.h(i);
                float value = copiedRow.variables.i(i);
                variables.a(var, value, true);
            }
        }
    }

    @Override
    public r0 b(n0 system, boolean[] avoid) {
        // system is not used. avoid is passed to g with a null target, while pickPivotFor passes a
        // target and no avoid array.
        return variables.g(avoid, null);
    }

    public LinearRow(l0 arrayRowCache) {
        variables = new j0(this, arrayRowCache);
    }

    @Override
    public void c(r0 variable) {
        // The value of variable.d picks the coefficient: 1 gives 1, 2 gives 1000, 3 gives
        // 1,000,000, 4 gives 1e9, 5 gives 1e12, and any other value keeps 1. Example: d of 3
        // passes 1,000,000 to variables.l.
        float scale = 1;
        if (variable.d == 1) {
            scale = 1;
        } else if (variable.d == 2) {
            scale = 1000;
        } else if (variable.d == 3) {
            scale = 1000000;
        } else if (variable.d == 4) {
            scale = 1000000000;
        } else if (variable.d == 5) {
            scale = 1000000000000f;
        }
        variables.l(variable, scale);
    }

    @Override
    public void clear() {
        // Unlike reset, leaves dirty as it is.
        variables.c();
        variable = null;
        constant = 0;
    }

    public LinearRow addErrorPair(n0 system, int strength) {
        // Two r0 come from system.p with the same strength, tagged "ep" and "em", and get
        // coefficients +1 and -1.
        r0 error = system.p(strength, "ep");
        variables.l(error, 1);
        error = system.p(strength, "em");
        variables.l(error, -1);
        return this;
    }

    public LinearRow addVariable(r0 variable, int value) {
        variables.l(variable, value);
        return this;
    }


    public boolean substituteRowVariable(final n0 system) {
        // Returns true when b offers no r0, and false after pivoting on the one it offers.
        r0 s = variables.b(system);
        boolean success;
        if (s == null) {
            success = true;
        } else {
            success = false;
            pivot(s);
        }
        // Runs whether or not a pivot happened, and only ever sets dirty.
        if (variables.a_3 == 0) {
            dirty = true;
        }
        return success;
    }

    public LinearRow createRowRatio(r0 v1, r0 variable2, int distance1, float percent, r0 v3, r0 v4, int distance2) {
        // Identity check: when variable2 and v3 are the same object the coefficients are v1 +1, v4
        // +1 and variable2 -2. Percent and distances are ignored, and constant is untouched.
        if (variable2 == v3) {
            variables.l(v1, 1);
            variables.l(v4, 1);
            variables.l(variable2, -2);
            return this;
        }
        if (percent == 0.5f) {
            variables.l(v1, 1);
            variables.l(variable2, -1);
            variables.l(v3, -1);
            variables.l(v4, 1);
            // With both distances 0 or less the constant keeps what it had. Example: distance1 8
            // and distance2 16 give -8 + 16 = 8.
            if (distance1 > 0 || distance2 > 0) {
                constant = (-distance1) + distance2;
            }
        } else if (percent <= 0f) {
            variables.l(v1, -1);
            variables.l(variable2, 1);
            constant = distance1;
        } else if (percent >= 1) {
            variables.l(v3, -1);
            variables.l(v4, 1);
            constant = distance2;
        } else {
            // Example: percent 0.25, distance1 8 and distance2 16 give coefficients 0.75, -0.75,
            // -0.25 and 0.25, and constant -8·0.75 + 16·0.25 = -2.
            float p2 = 1 - percent;
            variables.l(v1, p2 * 1);
            variables.l(variable2, p2 * -1);
            variables.l(v3, -1 * percent);
            variables.l(v4, 1 * percent);
            if (distance1 > 0 || distance2 > 0) {
                constant = (-distance1) * p2 + (distance2 * percent);
            }
        }
        return this;
    }

    @Override
    public r0 getKey() {
        return variable;
    }

    public LinearRow initFromVariable(r0 variable, int value) {
        this.variable = variable;
        // value is written to the key's e field and also becomes the constant.
        this.variable.e = value;
        constant = value;
        dirty = true;
        return this;
    }

    public LinearRow createRowCentering(r0 variableA,
            r0 variableB,
            r0 variableC,
            float percent){
        // Example: percent 0.3 gives -1, 0.7 and 0.3; constant is left unchanged.
        variables.l(variableA, -1);
        variables.l(variableB, 1 - percent);
        variables.l(variableC, percent);
        return this;
    }

    public LinearRow createRowBias(r0 variableA,
            r0 variableB,
            r0 variableC,
            r0 variableD,
            float bias) {
        variables.l(variableA, -1);
        variables.l(variableB, 1);
        variables.l(variableC, bias);
        variables.l(variableD, -bias);
        return this;
    }

    public LinearRow createRowRatioSpread(
            float ratio,
            float leftDimen,
            float rightDimen,
            r0 variableA,
            r0 variableB,
            r0 variableC,
            r0 variableD) {
        // Reset first, so every branch leaves the constant 0.
        constant = 0;
        // Tested in order, so leftDimen 0 takes this branch even when ratio or rightDimen is 0.
        if (leftDimen == 0 || ratio == rightDimen) {
            variables.l(variableA, 1);
            variables.l(variableB, -1);
            variables.l(variableD, 1);
            variables.l(variableC, -1);
        } else if (ratio == 0) {
            variables.l(variableA, 1);
            variables.l(variableB, -1);
        } else if (rightDimen == 0) {
            variables.l(variableC, 1);
            variables.l(variableD, -1);
        } else {
            // Equals ratio / rightDimen for nonzero leftDimen. Example: ratio 2, leftDimen 4 and
            // rightDimen 8 give 0.5 / 2 = 0.25, so D gets 0.25 and C -0.25.
            float percent = (ratio / leftDimen) / ((rightDimen) / leftDimen);
            variables.l(variableA, 1);
            variables.l(variableB, -1);
            variables.l(variableD, percent);
            variables.l(variableC, -percent);
        }
        return this;
    }

    public LinearRow setVariableConstant(r0 variable, int value) {
        // The constant never ends negative here. -5 gives constant 5 with coefficient +1; 0 or
        // more gives constant value with coefficient -1.
        if (value < 0) {
            constant = -1 * value;
            variables.l(variable, 1);
        } else {
            constant = value;
            variables.l(variable, -1);
        }
       return this;
    }

    public LinearRow createRowDifference(r0 variableA,
            r0 variableB,
            int value) {
        boolean sign = false;
        // A value of 0 leaves constant untouched and uses the positive-sign coefficients. Example:
        // -4 gives constant 4, A +1 and B -1; 4 gives constant 4, A -1 and B +1.
        if (value != 0) {
            if (value < 0) {
                value = value * -1;
                sign = true;
            }
            constant = value;
        }
        if (!sign) {
            variables.l(variableA, -1);
            variables.l(variableB, 1);
        } else {
            variables.l(variableA, 1);
            variables.l(variableB, -1);
        }
        return this;
    }

    public LinearRow createRowSumPositive(r0 variableA,
            r0 variableB,
            r0 variableC,
            int value) {
        boolean sign = false;
        if (value != 0) {
            if (value < 0) {
                value = value * -1;
                sign = true;
            }
            constant = value;
        }
        // C follows B's sign here; createRowSumNegative gives C the opposite sign.
        if (!sign) {
            variables.l(variableA, -1);
            variables.l(variableB, 1);
            variables.l(variableC, 1);
        } else {
            variables.l(variableA, 1);
            variables.l(variableB, -1);
            variables.l(variableC, -1);
        }
        return this;
    }

    public LinearRow createRowSumNegative(r0 variableA,
            r0 variableB,
            r0 variableC,
            int value) {
        boolean sign = false;
        if (value != 0) {
            if (value < 0) {
                value = value * -1;
                sign = true;
            }
            constant = value;
        }
        if (!sign) {
            variables.l(variableA, -1);
            variables.l(variableB, 1);
            variables.l(variableC, -1);
        } else {
            variables.l(variableA, 1);
            variables.l(variableB, -1);
            variables.l(variableC, 1);
        }
        return this;
    }

    public LinearRow createRowCentered(r0 variableA,
            r0 variableB,
            r0 variableC,
            r0 variableD,
            float percent){
        // The constant is replaced by -percent, so 0.2 gives -0.2.
        variables.l(variableC, 0.5f);
        variables.l(variableD, 0.5f);
        variables.l(variableA, -0.5f);
        variables.l(variableB, -0.5f);
        constant = -percent;
        return this;
    }

    public void makeConstantPositive() {
        // Zero and positive constants are left alone. A negative one is negated and j() is called
        // on the entries.
        if (constant < 0) {
            constant = constant * -1;
            variables.j();
        }
    }
    public boolean isPivotCandidate() {
        // No key gives false. A key whose g is r0.a.UNRESTRICTED gives true whatever the constant.
        // Any other key gives true only when constant is 0 or more.
        if (variable == null) {
            return false;
        }
        if (variable.g == r0.a.UNRESTRICTED) {
            return true;
        }
        if (constant < 0) {
            return false;
        }
        return true;
    }
    public boolean hasVariable(r0 v) {
        return variables.d(v);
    }

    public boolean isEmpty() {
       return variable == null && constant == 0 && variables.a_3 == 0;
    }

    @Override
    public String toString() {
        return buildString();
    }

    public r0 pickPivotFor(r0 target) {
        return this.variables.g(null, target);
    }

    public void pivot(r0 v) {
        // The old key is passed to variables.l with -1 and cleared before the new key is set.
        if (variable != null) {
            variables.l(variable, -1);
            variable = null;
        }
        // amount is the negated value m returns for v, and an amount of 1 leaves constant and
        // entries as they are. Example: m returns -2, so amount is 2, constant 6 becomes 3, and 2
        // is passed to e.
        float amount = variables.m(v, true) * -1;
        variable = v;
        if (amount == 1) {
            return;
        }
        constant = constant / amount;
        variables.e(amount);
    }

    public void reset() {
        variable = null;
        variables.c();
        constant = 0;
        dirty = false;
    }

    public String buildString() {
        // Example: with key and entries printing as x, y and z, constant 3, y at -2 and z at 1
        // give "x = 3.0 - 2.0 y + z". Null entries and zero coefficients are skipped.
        String str = "";
        if (variable == null) {
            str += "0";
        } else {
            str += "" + variable;
        }
        str += " = ";
        boolean addedVariable = false;
        if (constant != 0) {
            str += constant;
            addedVariable = true;
        }
        int count = variables.a_3;
        for (int i = 0; i < count; i++) {
            r0 v = variables.h(i);
            if (v == null) {
                continue;
            }
            float amount = variables.i(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();
            if (!addedVariable) {
                if (amount < 0) {
                    str += "- ";
                    amount = amount * -1;
                }
            } else {
                if (amount > 0) {
                    str += " + ";
                } else {
                    str += " - ";
                    amount = amount * -1;
                }
            }

            if (amount == 1) {
                str += name;
            } else {
                str += amount + " " + name;
            }
            addedVariable = true;
        }
        // When nothing is printed on the right, as with no key, constant 0 and no entries, the
        // result is "0 = 0.0".
        if (!addedVariable) {
            str += "0.0";
        }
        return str;
    }
}
